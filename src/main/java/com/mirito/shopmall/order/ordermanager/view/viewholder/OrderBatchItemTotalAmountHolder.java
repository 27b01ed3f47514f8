/*
 * Binds the totals footer of one batch order: the discount, the payable amount, and the pay,
 * return, trace and cancel buttons, whose visibility comes from flags on OrderBatchVO. The holder
 * is the click listener for all four buttons. bindTotal stores the batch and its index, and
 * onClick passes them to the OrderBatchItemListener according to the clicked view id. The pay
 * button also requires isPayable to find the order still inside the payment window, measured from
 * the order time with the app-setting expiry.
 */
package com.mirito.shopmall.order.ordermanager.view.viewholder;

import android.view.View;
import android.widget.TextView;

import com.ejiupi2.common.tools.SPStorage;
import com.ejiupi2.common.tools.SpannableTools;
import com.ejiupi2.productnew.adapter.viewholder.BaseViewHolder;
import com.landingtech.tools.utils.StringUtil;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch.OrderBatchVO;
import com.mirito.shopmall.order.ordermanager.view.listener.OrderBatchItemListener;
import com.mirito.shopmall.order.ordermanager.view.utils.OrderManagerArgUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 主订单的合计View的ViewHolder
 */

public class OrderBatchItemTotalAmountHolder extends BaseViewHolder implements View.OnClickListener {
    private OrderBatchItemListener listener;
    private OrderBatchVO orderBatch;//主订单数据对象
    /**
     * Handed back unchanged in the pay and cancel callbacks so the listener can locate the batch.
     */
    private int batchIndex;//主订单的位置

    private TextView discountText;//主订单优惠金额
    private TextView payableText;//主订单应付款合计金额
    private TextView cancelButton;//取消申请按钮
    private TextView returnButton;//退货按钮
    private TextView payButton;//支付按钮
    private TextView traceButton;//跟踪按钮

    public OrderBatchItemTotalAmountHolder(View itemView) {
        super(itemView);
        discountText = (TextView) itemView.findViewById(R.id.tv_order_totalDiscountAmount);
        payableText = (TextView) itemView.findViewById(R.id.tv_order_payableAmount);
        payButton = (TextView) itemView.findViewById(R.id.tv_order_pay);
        returnButton = (TextView) itemView.findViewById(R.id.btn_return);
        traceButton = (TextView) itemView.findViewById(R.id.tv_order_trace);
        cancelButton = (TextView) itemView.findViewById(R.id.btn_cancel);

        cancelButton.setOnClickListener(this);
        returnButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
        traceButton.setOnClickListener(this);
    }

    /**
     * 绑定主订单的合计数据
     *
     * @param orderBatch  主订单对象
     * @param batchIndex  主订单的位置
     * @param currentTime 当前时间
     */
    public void bindTotal(OrderBatchVO orderBatch, int batchIndex, String currentTime) {
        this.orderBatch = orderBatch;
        this.batchIndex = batchIndex;

        //订单优惠金额
        discountText.setText("优惠：" + StringUtil.getCurrencySymbol() + StringUtil.formatAmount(orderBatch.totalDiscountAmount));
        // Only a strictly positive discount is shown; a discount of zero hides the line.
        discountText.setVisibility(orderBatch.totalDiscountAmount > 0 ? View.VISIBLE : View.GONE);
        //应付款合计文案及金额
        payableText.setText(SpannableTools.getSpanableRedString("合计：",
                StringUtil.getCurrencySymbol() + StringUtil.formatAmount(orderBatch.payableAmount), mContext));

        //判断是否显示退货按钮
        returnButton.setVisibility(orderBatch.canReturn ? View.VISIBLE : View.GONE);

        //判断是否显示支付按钮
        payButton.setVisibility(orderBatch.canOnlinePay && isPayable(currentTime, orderBatch.orderTime) ? View.VISIBLE : View.GONE);
        //跟踪订单：后台分拣状态
        traceButton.setVisibility(orderBatch.showTraceButton ? View.VISIBLE : View.GONE);
        //取消申请
        cancelButton.setVisibility(orderBatch.canCancel ? View.VISIBLE : View.GONE);
    }


    /**
     * 订单在后台截单时间前可支付
     *
     * @param currentTime 系统当前时间
     * @param orderTimeStr 订单时间
     */
    private boolean isPayable(String currentTime, String orderTimeStr) {
        // A blank current time leaves payable false, which hides the pay button.
        boolean payable = false;
        if (!StringUtil.isBlank(currentTime)) {
            long payExpire = 0;
            long current = 0;
            // The setting is in minutes and converted to milliseconds. Example: an order at
            // 10:00:00 with a setting of 30 expires at 10:30:00. At 10:30:00 the difference is 0,
            // which still counts as payable; at 10:30:01 it is negative, so the order is not
            // payable.
            int payExpireTime = SPStorage.getAppSetting(mContext).orderPayExpireTime;
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                //当前时间
                current = df.parse(currentTime).getTime();
                //支付剩余时间,订单时间+全局配置时间
                payExpire = df.parse(orderTimeStr).getTime() + payExpireTime * 60 * 1000;
            } catch (ParseException e) {
                e.printStackTrace();
            }
            payable = payExpire - current < 0 ? false : true;
        }
        return payable;
    }

    public void setListener(OrderBatchItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until both a listener and a bound batch exist.
        if (listener != null && orderBatch != null) {
            if (v.getId() == R.id.tv_order_pay) {
                //付款
                listener.onPayClick(orderBatch, batchIndex);
            } else if (v.getId() == R.id.tv_order_trace) {
                //跟踪订单
                listener.onTraceClick(orderBatch.orderBatchId);
            } else if (v.getId() == R.id.btn_return) {
                //退货
                listener.onReturnClick(orderBatch.orderBatchNo);
                // The return click also records a list-operation tracking event for the batch id.
                OrderManagerArgUtils.getInstance().trackOrderListOperation(orderBatch.orderBatchId, 612);
            } else if (v.getId() == R.id.btn_cancel) {
                //取消申请
                listener.onCancelSubOrders(batchIndex, orderBatch.getCanCanleSubOrders());
            }
        }
    }

}
