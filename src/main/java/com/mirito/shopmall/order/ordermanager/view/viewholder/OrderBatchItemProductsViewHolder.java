/*
 * Binds one sub-order row in the batch order list: state text and color, amount, product count, a
 * horizontal strip of product images, the product name when there is a single product, and a
 * payment countdown. The countdown view is registered with the CountDownTimeTextViewListener once,
 * in the constructor. bindSubOrder rewires the image adapter, the click targets and the countdown
 * on every bind. Clicks on the row and on the image-strip background both report the batch id, not
 * a sub-order id. When the countdown finishes, it hides itself and its label and asks an
 * OrderListActivity host to refresh.
 */
package com.mirito.shopmall.order.ordermanager.view.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ejiupi2.common.tools.ApiConstants;
import com.ejiupi2.common.widgets.CountDownTimeTextView;
import com.ejiupi2.commonbusiness.common.tools.Util_V1_V2;
import com.ejiupi2.productnew.adapter.viewholder.BaseViewHolder;
import com.landingtech.tools.utils.StringUtil;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.view.activity.OrderListActivity;
import com.mirito.shopmall.order.ordermanager.view.adapter.OrderBatchProductImageAdapter;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch.SubOrderVO;
import com.mirito.shopmall.order.ordermanager.view.listener.CountDownTimeTextViewListener;
import com.mirito.shopmall.order.ordermanager.view.listener.OrderBatchItemListener;

/**
 * 待付款子订单商品列表.
 */
public class OrderBatchItemProductsViewHolder extends BaseViewHolder {
    private RecyclerView productsRecycler;
    private TextView itemStateText;//子订单状态
    private TextView countDownDescText;//订单状态描述文案（待支付）
    private TextView amountText;//子订单金额
    private TextView productCountText;//子订单商品数量
    private CountDownTimeTextView countDownView;//子订单待付款剩余时间
    private TextView productNameText;//商品名称(只有一款商品时显示）
    private View shadowView;//图片序列背景(产品名称的背景)
    private View recyclerBg;//图片序列的背景
    private View lineView;

    /**
     * One image adapter per holder; bindSubOrder replaces its items, listener and batch id on each
     * bind.
     */
    private OrderBatchProductImageAdapter imageAdapter;

    public OrderBatchItemProductsViewHolder(View itemView, final CountDownTimeTextViewListener listener) {
        super(itemView);

        productNameText = (TextView) itemView.findViewById(R.id.tv_product_name);
        shadowView = itemView.findViewById(R.id.img_touying);
        recyclerBg = itemView.findViewById(R.id.recycler_view_bg);

        lineView = itemView.findViewById(R.id.line);
        productsRecycler = (RecyclerView) itemView.findViewById(R.id.recycler_order_products);
        itemStateText = (TextView) itemView.findViewById(R.id.tv_order_item_state);
        amountText = (TextView) itemView.findViewById(R.id.tv_order_item_amount);
        productCountText = (TextView) itemView.findViewById(R.id.tv_order_item_product_count);
        countDownDescText = (TextView) itemView.findViewById(R.id.tv_time_countdown_desc);
        countDownView = (CountDownTimeTextView) itemView.findViewById(R.id.tv_time_countdown);
        // Registered only here, so the listener keeps this timer for the holder's whole life
        // across rebinds. A null listener means no registration.
        if (listener != null) {
            listener.addTimer(countDownView);
        }
        imageAdapter = new OrderBatchProductImageAdapter();
    }

    /**
     * 绑定子订单数据
     *
     * @param orderBatchId 主订单id
     * @param subOrderVO   子订单对象
     * @param orderTime    下单时间
     * @param currentTime  当前时间
     * @param listener
     * @param removeLine   是否隐藏分割线
     */
    public void bindSubOrder(String orderBatchId, SubOrderVO subOrderVO, String orderTime, String currentTime
            , OrderBatchItemListener listener, boolean removeLine) {
        //是否有底部分割线
        lineView.setVisibility(removeLine ? View.GONE : View.VISIBLE);
        //状态描述
        itemStateText.setText(subOrderVO.orderStateText);
        itemStateText.setTextColor(ApiConstants.OrderUserState.getOrderStateColor(mContext, subOrderVO.orderStateValue));
        //子订单金额
        amountText.setText(StringUtil.getCurrencySymbol() + StringUtil.formatAmount(subOrderVO.totalAmount));
        //子订单商品数量
        productCountText.setText("共" + subOrderVO.getProductTotalCountMsg());

        //商品列表图
        imageAdapter.setItems(subOrderVO.items);
        imageAdapter.setListener(listener);
        imageAdapter.setOrderBatchId(orderBatchId);
        // A new layout manager and a fresh setAdapter on every bind lay the image strip out anew
        // for each rebound row.
        productsRecycler.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.HORIZONTAL, false));
        productsRecycler.setAdapter(imageAdapter);
        //绑定子订单的倒计时
        bindCountDown(subOrderVO, orderTime, currentTime);
        //子订单点击
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, row clicks are ignored.
                if (listener != null) {
                    listener.onOrderDetailClick(orderBatchId);
                }
            }
        });

        //子订单中商品的数量为1的时候显示出商品名称，其它情况不显示
        boolean onlyOneProduct = subOrderVO.items != null && subOrderVO.items.size() == 1;
        if (onlyOneProduct) {
            productNameText.setVisibility(View.VISIBLE);
            productNameText.setText(subOrderVO.items.get(0).productName);
            shadowView.setVisibility(View.INVISIBLE);
        } else {
            productNameText.setVisibility(View.GONE);
            shadowView.setVisibility(View.VISIBLE);
        }

        //点击商品序列的背景跳转订单详情页
        recyclerBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOrderDetailClick(orderBatchId);
                }
            }
        });
    }

    /**
     * 绑定子订单的倒计时
     *
     * @param subOrderVO  子订单对象
     * @param orderTime   下单时间
     * @param currentTime 当前时间
     */
    private void bindCountDown(SubOrderVO subOrderVO, String orderTime, String currentTime) {
        // A countdown needs a non-empty order time, a non-FX user and the pending-payment state;
        // otherwise it and its label are hidden.
        boolean isUnPay = !StringUtil.isBlank(orderTime) && !Util_V1_V2.isFXUser(mContext) && subOrderVO.orderStateValue == ApiConstants.OrderUserState.待付款.state;
        if (isUnPay) {
            countDownView.setTime(currentTime, orderTime, new CountDownTimeTextView.OnTimeListener() {

                @Override
                public void onTick() {

                }

                @Override
                public void onFinish() {
                    // Outside an OrderListActivity, finishing only hides the countdown and its
                    // label.
                    setCountDownVisible(false);
                    if (mContext instanceof OrderListActivity) {
                        ((OrderListActivity) mContext).onRefresh();
                    }
                }
            });
            // The label follows whatever visibility setTime left on the countdown view, so the two
            // are shown or hidden together.
            boolean isVisible = countDownView.getVisibility() == View.VISIBLE;
            setCountDownVisible(isVisible);
        } else {
            setCountDownVisible(false);
        }
    }

    /**
     * 设置剩余时间和描述的可见性
     *
     * @param visible
     */
    private void setCountDownVisible(boolean visible) {
        // Keeps the timer and its description text always in the same visibility.
        if (visible) {
            countDownView.setVisibility(View.VISIBLE);
            countDownDescText.setVisibility(View.VISIBLE);
        } else {
            countDownView.setVisibility(View.GONE);
            countDownDescText.setVisibility(View.GONE);
        }
    }
}
