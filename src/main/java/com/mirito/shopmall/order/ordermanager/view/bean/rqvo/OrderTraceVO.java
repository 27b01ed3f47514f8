/*
 * Holds a batch id and a sub-order id together in one serializable object, both set by the
 * constructor.
 */
package com.mirito.shopmall.order.ordermanager.view.bean.rqvo;

import java.io.Serializable;

/**
 * 订单追踪
 */
public class OrderTraceVO implements Serializable {
    public String orderBatchId;
    public String subOrderId;

    public OrderTraceVO(String orderBatchId, String subOrderId) {
        this.orderBatchId = orderBatchId;
        this.subOrderId = subOrderId;
    }
}
