package com.mirito.shopmall.order.ordermanager.view.listener;

import com.ejiupi2.common.widgets.CountDownTimeTextView;

/**
 * Callbacks from a package item row; the item state is stored and read back through the listener,
 * not held by the row.
 */
public interface ChangePackageItemListener {

    void onItemClick(String orderId);

    void onCountDownFinish(CountDownTimeTextView countDownTimeTextView);

    String getItemState();

    void setItemState(String itemState);

    String getItemId();


}
