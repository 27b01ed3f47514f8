/*
 * Shows the order summary at the top of the order trace screen and routes its taps. bindOrderTrace
 * keeps the OrderTraceVO and fills the image, the expected delivery time, the colored order state,
 * the delivery mode, the logistics company, the order and waybill numbers, and the complaint and
 * evaluation buttons, hiding optional lines whose text is blank. The constructor registers this
 * holder on the order number, the waybill number and both buttons. onClick maps the tapped view's
 * id to the matching OrderTraceItemListener callback, passing the stored order or waybill number.
 * Taps that come before a bind, or when no listener is set, are ignored.
 */
package com.mirito.shopmall.order.ordermanager.view.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ejiupi2.common.tools.ApiConstants;
import com.ejiupi2.common.tools.SpannableTools;
import com.ejiupi2.productnew.adapter.viewholder.BaseViewHolder;
import com.landingtech.tools.utils.StringUtil;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.ordertrace.OrderTraceVO;
import com.mirito.shopmall.order.ordermanager.view.listener.OrderTraceItemListener;
import com.yjp.webpimgloader.ImageLoader;

/**
 * Description : 订单跟踪信息
 */
public class OrderTraceOrderInfoViewHolder extends BaseViewHolder implements View.OnClickListener {


    private ImageView productImage; // 商品图片
    private TextView batchTimeText; // 批次时间
    private View line;
    private TextView orderStateText;// 订单状态
    private TextView deliveryModeText;// 配送方式
    private TextView logisticCompanyText;// 物流公司名称
    private TextView orderNoText; // 订单编号
    private TextView waybillNoText; // 运单号码
    private TextView complaintsButton; // 投诉按钮
    private TextView evaluationButton; // 评价按钮
    /**
     * Set by bindOrderTrace; onClick reads the order and waybill numbers from it.
     */
    private OrderTraceVO orderTrace;//原始数据
    private OrderTraceItemListener listener;

    public OrderTraceOrderInfoViewHolder(View itemView) {
        super(itemView);

        productImage = (ImageView) itemView.findViewById(R.id.img_product);
        batchTimeText = (TextView) itemView.findViewById(R.id.tv_order_batch_time);
        line = itemView.findViewById(R.id.line);

        orderStateText = (TextView) itemView.findViewById(R.id.tv_order_state);
        deliveryModeText = (TextView) itemView.findViewById(R.id.tv_order_delivery);
        logisticCompanyText = (TextView) itemView.findViewById(R.id.tv_order_logisticCompanyName);
        orderNoText = (TextView) itemView.findViewById(R.id.tv_orderno);
        waybillNoText = (TextView) itemView.findViewById(R.id.tv_waybillNo);
        complaintsButton = (TextView) itemView.findViewById(R.id.btn_complaints);
        evaluationButton = (TextView) itemView.findViewById(R.id.btn_evaluation);

        orderNoText.setOnClickListener(this);
        waybillNoText.setOnClickListener(this);
        complaintsButton.setOnClickListener(this);
        evaluationButton.setOnClickListener(this);

    }

    public void bindOrderTrace(OrderTraceVO orderTrace) {
        this.orderTrace = orderTrace;
        ImageLoader.getInstance().displayImage(orderTrace.firstProductImgUrl, productImage);

        batchTimeText.setText(StringUtil.nullToEmpty(orderTrace.expectDeliveryDateDesc));
        batchTimeText.setVisibility(StringUtil.isBlank(orderTrace.expectDeliveryDateDesc) ? View.GONE : View.VISIBLE);
        // The separator line follows the delivery time, so both hide together when that text is
        // blank.
        line.setVisibility(StringUtil.isBlank(orderTrace.expectDeliveryDateDesc) ? View.GONE : View.VISIBLE);

        // The label is joined with the state text in the color chosen by orderStateColor: green
        // for a completed order, red otherwise.
        orderStateText.setText(SpannableTools.getSpanableColorString("订单状态：", orderTrace.orderStateText,
                orderStateColor(mContext, orderTrace.orderStateValue)));
        deliveryModeText.setText(labelLine("配送方式：", StringUtil.nullToEmpty(orderTrace.deliveryModeText)));
        deliveryModeText.setVisibility(StringUtil.isBlank(orderTrace.deliveryModeText) ? View.GONE : View.VISIBLE);

        logisticCompanyText.setText(labelLine("物流公司：", StringUtil.nullToEmpty(orderTrace.logisticCompanyName)));
        logisticCompanyText.setVisibility(StringUtil.isBlank(orderTrace.logisticCompanyName) ? View.GONE : View.VISIBLE);

        // The order number line is always shown, even when blank, while the waybill line below
        // hides when its number is blank.
        orderNoText.setText(labelLine("订单编号：", StringUtil.nullToEmpty(orderTrace.orderNo)));
        waybillNoText.setText(labelLine("运单号码：", StringUtil.nullToEmpty(orderTrace.waybillNo)));
        waybillNoText.setVisibility(StringUtil.isBlank(orderTrace.waybillNo) ? View.GONE : View.VISIBLE);

        complaintsButton.setVisibility(orderTrace.canComplain ? View.VISIBLE : View.GONE);

        // There are three cases. canComment shows a red "我要评价" button with white text; only
        // alreadyComment shows a gray "查看评价" button with black text; neither hides the button.
        // When both flags are true, canComment wins.
        if (orderTrace.canComment || orderTrace.alreadyComment) {
            evaluationButton.setVisibility(View.VISIBLE);
            evaluationButton.setText(orderTrace.canComment ? "我要评价" : "查看评价");
            evaluationButton.setBackground(mContext.getResources().getDrawable(orderTrace.canComment ? R.drawable.shape_bgr_red_con_18 : R.drawable.shape_bgr_gray_con_18));
            evaluationButton.setTextColor(mContext.getResources().getColor(orderTrace.canComment ? R.color.white_v2 : R.color.black));
        } else {
            evaluationButton.setVisibility(View.GONE);
        }

    }

    /**
     * This is plain concatenation; callers pass values through nullToEmpty first, so the text
     * never reads "null".
     */
    private String   labelLine(String label, String value) {
        return label + value;
    }

    private static int orderStateColor(Context context, int orderUserState) {
        // Only the 已完成 state gives green; any other value, unknown ones included, gives red0_v2.
        return orderUserState == ApiConstants.OrderUserState.已完成.state ? context.getResources().getColor(R.color.green) : context.getResources().getColor(R.color.red0_v2);
    }

    public void setListener(OrderTraceItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener or bound data there is nothing to report, so the tap is dropped.
        if (listener == null || orderTrace == null) {
            return;
        }
        if (v.getId() == R.id.tv_orderno) {//订单编号
            listener.onOrderNoCopy(orderTrace.orderNo);
        } else if (v.getId() == R.id.tv_waybillNo) {//运单号
            listener.onWaybillNoCopy(orderTrace.waybillNo);
        } else if (v.getId() == R.id.btn_complaints) {//投诉
            listener.onComplaintClick(orderTrace.orderNo);
        } else if (v.getId() == R.id.btn_evaluation) {//评价
            // The order number is sent whether the button reads "我要评价" or "查看评价"; the listener has
            // to tell the two apart itself.
            listener.onEvaluationClick(orderTrace.orderNo);
        }
    }
}
