// Stand-in for the host app's common library (payment): one order to pay.
package com.ejiupi2.common.temporary.pay;

/**
 * One order handed to the pay dialog; the field names are the billing service's.
 */
public class RQPayOrder {

    public String orderNo;
    public String orderId;
    public String createTime;
    public int PayMode;
    public double Amount;
}
