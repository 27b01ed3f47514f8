/*
 * Serializable bean for an order's logistics trace details. It holds the order's identity, state
 * and comment flags, waybill and carrier text, and a first-product image URL, plus two nested
 * lists: trace groups and package summaries.
 */
package com.mirito.shopmall.order.ordermanager.view.bean.rsvo.ordertrace;

import java.io.Serializable;
import java.util.List;

/**
 * @描述：物流跟踪详情
 */
public class OrderTraceVO implements Serializable {

    public String orderId;
    public String orderNo;
    public String deliveryModeText;

    public int orderStateValue;
    public String orderStateText;
    public boolean canComplain;
    public boolean canComment;
    public boolean alreadyComment;

    public String expectDeliveryDateDesc;
    public String waybillNo;
    public String refundStateText;
    public String logisticCompanyName;

    public String firstProductImgUrl;//第一个商品的图片

    /**
     * Each trace group holds its own list of timed entries.
     */
    public List<TracesVO> traces;
    public List<PackageSummariesVO> packageSummaries;

    public OrderTraceVO() {
    }

}
