package com.mirito.shopmall.order.ordermanager.view.listener;

import com.ejiupi2.common.widgets.CountDownTimeTextView;

/**
 * Called with each countdown view as it is created, so the handler can cancel its timer later.
 */
public interface CountDownTimeTextViewListener {
    void addTimer(CountDownTimeTextView countDownTimeTextView);
}
