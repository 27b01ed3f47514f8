package com.mirito.shopmall.order.ordermanager.view.listener;

/**
 * Actions offered on the trace screen's order info: complain, copy the two numbers, and evaluate.
 */
public interface OrderTraceItemListener {

    /**
     * 投诉
     */
    void onComplaintClick(String orderNo);

    /**
     * 复制订单编号
     */
    void onOrderNoCopy(String orderNo);

    /**
     * 复制运单号码
     *
     * @param waybillNo 运单号码
     */
    void onWaybillNoCopy(String waybillNo);

    /**
     * 评价
     */
    void onEvaluationClick(String orderNo);

}
