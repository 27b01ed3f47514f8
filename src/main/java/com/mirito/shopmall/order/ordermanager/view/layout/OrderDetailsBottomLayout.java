/*
 * Controls the bottom bar of the order details screen: a discount line, a trace button, and a pay
 * bar made of a countdown, its label and a pay button. bindOrder sets these from an OrderDetailsVO
 * and the system time. The pay bar shows only if the countdown view is visible after setTime. When
 * the countdown ends, the bar hides and the activity reloads the details. Button taps go back to
 * the activity, and cancelCountdown stops the timer.
 */
package com.mirito.shopmall.order.ordermanager.view.layout;

import android.view.View;
import android.widget.TextView;

import com.ejiupi2.common.widgets.CountDownTimeTextView;
import com.ejiupi2.commonbusiness.common.tools.Util_V1_V2;
import com.landingtech.tools.utils.StringUtil;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.view.activity.OrderDetailsActivity;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderdetails.OrderDetailsVO;

/**
 * 描述 订单详情底部
 */
public class OrderDetailsBottomLayout implements
        View.OnClickListener {

    private OrderDetailsActivity activity;

    private View bottomView;

    private TextView countdownDescView;

    private CountDownTimeTextView countdownView;

    private TextView discountAmountView;

    private TextView traceButton;

    private TextView payButton;

    public OrderDetailsBottomLayout(OrderDetailsActivity activity) {
        this.activity = activity;
        bottomView = activity.findViewById(R.id.relativelayout_bottom);
        countdownDescView = (TextView) activity.findViewById(R.id.tv_time_countdown_desc);
        countdownView = (CountDownTimeTextView) activity.findViewById(R.id.tv_time_countdown);
        discountAmountView = (TextView) activity.findViewById(R.id.tv_discount_amount_desc);

        traceButton = (TextView) activity.findViewById(R.id.tv_order_trace);
        traceButton.setOnClickListener(this);
        payButton = (TextView) activity.findViewById(R.id.tv_order_pay);
        payButton.setOnClickListener(this);
    }

    public void bindOrder(OrderDetailsVO orderDetail, String systemTime) {
        String discountDesc = orderDetail.getDiscountAmountDesc();
        // The discount line is hidden when its description is empty.
        discountAmountView.setVisibility(StringUtil.isEmpty(discountDesc) ? View.GONE : View.VISIBLE);
        discountAmountView.setText(discountDesc);
        traceButton.setVisibility(orderDetail.showTraceButton ? View.VISIBLE : View.GONE);
        startCountdown(orderDetail, systemTime);
    }

    private void startCountdown(OrderDetailsVO orderDetail, String systemTime) {
        // The pay bar needs a non-empty order time, a user for whom Util_V1_V2.isFXUser is false,
        // and canOnlinePay set.
        boolean showPayBar = (!StringUtil.isEmpty(orderDetail.orderTime) &&
                !Util_V1_V2.isFXUser(activity) &&
                orderDetail.canOnlinePay);
        if (showPayBar) {
            countdownView.setTime(systemTime, orderDetail.orderTime, new CountDownTimeTextView.OnTimeListener() {
                @Override
                public void onTick() {

                }

                @Override
                public void onFinish() {
                    // 自动刷新订单状态
                    setPayBarVisible(false);
                    // The activity is flagged for refresh before the details are loaded again.
                    activity.setNeedRefresh(true);
                    activity.loadOrderDetails();
                }
            });
            // The view's visibility after setTime decides the bar, so the label and pay button
            // show only when the countdown view does.
            showPayBar = countdownView.getVisibility() == View.VISIBLE;
            setPayBarVisible(showPayBar);
        } else {
            setPayBarVisible(false);
        }
    }

    private void setPayBarVisible(boolean visible) {
        if (visible) {
            countdownView.setVisibility(View.VISIBLE);
            countdownDescView.setVisibility(View.VISIBLE);
            payButton.setVisibility(View.VISIBLE);
        } else {
            countdownView.setVisibility(View.GONE);
            countdownDescView.setVisibility(View.GONE);
            payButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener and are told apart by view id.
        if (v.getId() == R.id.tv_order_trace) {
            activity.openOrderTrace("");
        } else if (v.getId() == R.id.tv_order_pay) {
            activity.showPaymentDialog();
        }
    }

    public void cancelCountdown() {
        if (countdownView != null) {
            countdownView.cancelTimer();
        }
    }

}
