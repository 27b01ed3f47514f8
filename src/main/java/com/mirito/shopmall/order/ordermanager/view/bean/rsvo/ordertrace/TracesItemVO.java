/*
 * Serializable bean for a single trace entry, which pairs a detail text with its time string.
 */
package com.mirito.shopmall.order.ordermanager.view.bean.rsvo.ordertrace;

import java.io.Serializable;

/**
 * @描述：OrderTraceVO
 */
public class TracesItemVO implements Serializable {

    public String traceDetail;
    public String traceTime;

    public TracesItemVO() {
    }
}
