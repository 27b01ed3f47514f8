package com.mirito.shopmall.order.ordermanager.view.listener;

import com.ejiupi2.common.widgets.CountDownTimeTextView;

/**
 * Callbacks from a package item row; the selected order number is stored and read back through
 * the listener, not held by the row.
 */
public interface ChangePackageItemListener {

    void onItemClick(String orderNo);

    void addTimer(CountDownTimeTextView countDownTimeTextView);

    String getSelectedOrderNo();

    void setSelectedOrderNo(String orderNo);

    String getServiceTime();


}
