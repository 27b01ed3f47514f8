/*
 * Serializable bean for one entry in a trace's package list: the order id, package name, state
 * value and text, and a selected flag.
 */
package com.mirito.shopmall.order.ordermanager.view.bean.rsvo.ordertrace;

import java.io.Serializable;

/**
 * @描述：OrderTraceVO
 */
public class PackageSummariesVO implements Serializable {

    public String orderId;
    public String packageName;
    public int orderStateValue;
    public String orderStateText;
    public boolean selected;

    public PackageSummariesVO() {
    }
}
