package com.mirito.shopmall.order.ordermanager.view.listener;

import com.ejiupi2.common.widgets.CountDownTimeTextView;

/**
 * Called when a countdown view reaches zero; the finished view is passed so the handler knows
 * which one ended.
 */
public interface CountDownTimeTextViewListener {
    void onCountDownFinish(CountDownTimeTextView countDownTimeTextView);
}
