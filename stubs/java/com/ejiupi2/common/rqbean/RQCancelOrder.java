// Stand-in for the app's common library: the body of a sub-order cancel.
package com.ejiupi2.common.rqbean;

/**
 * Cancels one sub-order, with the reason picked and the user's remark.
 */
public class RQCancelOrder {
    public String orderId;
    public String reason;
    public String remark;

    public RQCancelOrder(String orderId, String reason, String remark) {
        this.orderId = orderId;
        this.reason = reason;
        this.remark = remark;
    }
}
