/*
 * Holds a trimmed copy of a sub-order for a package view, taking its product count from the caller
 * instead of from the sub-order.
 */
package com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderdetailsentity;

import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch.OrderShopVO;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch.SubOrderVO;

import java.io.Serializable;

public class SubOrderEntity implements Serializable {

    public String orderId;
    public String orderNo;
    public int orderStateValue;
    public String orderStateText;
    public String onlinePayRefundDesc;
    public double totalAmount;
    public double totalDiscountAmount;   // 优惠总金额
    public double payableAmount;
    public int paymentMode;      // 支付方式
    public String deliveryModeText;      // 配送方式描述
    public String paymentTypeText;    // 支付方式描述
    public String deliverTimeDesc;    // 期望配送时间描述
    public String packageName;  // 所属包裹名称

    /**
     * Set from the constructor's int argument.
     */
    public double productTotalCount;
    public boolean canCancel;  // 是否可以取消订单
    public boolean canBuyAgain;  //是否可以再次购买
    public boolean canReturn;             // 是否可以退款
    public boolean canDelete;      // 是否可以删除订单
    public boolean canConfirmReceipt;        // 是否可以确认收货
    public boolean showTraceButton;     // 是否可以追溯
    public boolean showCallSellerBtn;  //是否可以联系卖家（退款申请）
    public String remark;   // 订单备注

    public OrderShopVO orderShop;   // 子订单属于的实体店信息

    /**
     * Copies fields one by one from the given sub-order, which must not be null. createTime and
     * items are not carried over, and orderShop is the same object, not a copy. The count
     * parameter replaces the sub-order's productTotalCount, so a sub-order counting 5 that is
     * built with 3 reports 3.
     */
    public SubOrderEntity(int productTotalCount, SubOrderVO subOrderVO) {
        this.productTotalCount = productTotalCount;

        this.orderId = subOrderVO.orderId;
        this.orderNo = subOrderVO.orderNo;
        this.orderStateValue = subOrderVO.orderStateValue;
        this.orderStateText = subOrderVO.orderStateText;
        this.totalAmount = subOrderVO.totalAmount;
        this.deliveryModeText = subOrderVO.deliveryModeText;
        this.paymentTypeText = subOrderVO.paymentTypeText;
        this.deliverTimeDesc = subOrderVO.deliverTimeDesc;
        this.packageName = subOrderVO.packageName;
        this.canCancel = subOrderVO.canCancel;
        this.canBuyAgain = subOrderVO.canBuyAgain;
        this.canReturn = subOrderVO.canReturn;
        this.canDelete = subOrderVO.canDelete;
        this.canConfirmReceipt = subOrderVO.canConfirmReceipt;
        this.showTraceButton = subOrderVO.showTraceButton;
        this.showCallSellerBtn = subOrderVO.showCallSellerBtn;
        this.remark = subOrderVO.remark;
        this.orderShop = subOrderVO.orderShop;
        this.totalDiscountAmount = subOrderVO.totalDiscountAmount;
        this.paymentMode = subOrderVO.paymentMode;
        this.payableAmount = subOrderVO.payableAmount;
        this.onlinePayRefundDesc = subOrderVO.onlinePayRefundDesc;
    }

    /**
     * Returns an empty string when no shop is attached, whereas the sub-order class returns a
     * placeholder name.
     */
    public String getShopName() {

        return orderShop == null ? "" : orderShop.shopName;
    }

    /**
     * Returns the stored double without truncation, unlike the int getter on the sub-order class.
     */
    public double getProductTotalCount() {
        return productTotalCount;
    }
}
