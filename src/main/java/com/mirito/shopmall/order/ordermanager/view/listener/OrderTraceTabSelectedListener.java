/*
 * Callback that reports the order id of the selected trace tab.
 */
package com.mirito.shopmall.order.ordermanager.view.listener;

public interface OrderTraceTabSelectedListener {

    void onTabSelected(String orderId);

}
