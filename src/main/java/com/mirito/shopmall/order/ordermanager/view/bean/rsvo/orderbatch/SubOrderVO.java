/*
 * Holds one sub-order of an order batch for display, with getters that turn raw fields into
 * labelled or formatted text. The copy constructor gives the copy its own items list. That lets
 * addSubOrderVO fold more sub-orders into the copy without altering the source's list: it sums
 * their money and product counts and appends their items. Status flags, texts and the shop come
 * from whichever instance was copied first.
 */
package com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch;

import com.landingtech.tools.utils.StringUtil;
import com.lantarix.util.Tools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 批次订单的子订单实体类
 */

public class SubOrderVO implements Serializable {
    public String orderId;
    public String orderNo;
    public int orderStateValue;
    public String orderStateText;
    public String onlinePayRefundDesc;
    public double totalAmount;  // 子订单总金额
    public double totalDiscountAmount;   // 优惠总金额
    public double payableAmount;  // 应付款金额
    public int paymentMode;      // 支付方式
    public String deliveryModeText;      // 配送方式描述
    public String paymentTypeText;    // 支付方式描述
    public String deliverTimeDesc;    // 期望配送时间描述
    public String packageName;  // 所属包裹名称
    /**
     * Kept as a double; getProductTotalCount truncates it, and the two count text getters format
     * it instead.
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
    public String createTime;    // 创建时间
    public OrderShopVO orderShop;   // 子订单属于的实体店信息
    public List<OrderItemVO> items;  // 子订单商品信息


    /**
     * Makes a shallow copy. The item elements and orderShop are shared with the source, but the
     * items list itself is new, and a null source list becomes an empty one.
     */
    public SubOrderVO(SubOrderVO subOrderVO) {
        this.orderId = subOrderVO.orderId;
        this.orderNo = subOrderVO.orderNo;
        this.orderStateValue = subOrderVO.orderStateValue;
        this.orderStateText = subOrderVO.orderStateText;
        this.onlinePayRefundDesc = subOrderVO.onlinePayRefundDesc;
        this.totalAmount = subOrderVO.totalAmount;
        this.totalDiscountAmount = subOrderVO.totalDiscountAmount;
        this.payableAmount = subOrderVO.payableAmount;
        this.paymentMode = subOrderVO.paymentMode;
        this.deliveryModeText = subOrderVO.deliveryModeText;
        this.paymentTypeText = subOrderVO.paymentTypeText;
        this.deliverTimeDesc = subOrderVO.deliverTimeDesc;
        this.packageName = subOrderVO.packageName;
        this.productTotalCount = subOrderVO.productTotalCount;
        this.canCancel = subOrderVO.canCancel;
        this.canBuyAgain = subOrderVO.canBuyAgain;
        this.canReturn = subOrderVO.canReturn;
        this.canDelete = subOrderVO.canDelete;
        this.canConfirmReceipt = subOrderVO.canConfirmReceipt;
        this.showTraceButton = subOrderVO.showTraceButton;
        this.showCallSellerBtn = subOrderVO.showCallSellerBtn;
        this.remark = subOrderVO.remark;
        this.createTime = subOrderVO.createTime;
        this.orderShop = subOrderVO.orderShop;
        this.items = new ArrayList<>();
        if (subOrderVO.items != null) {
            this.items.addAll(subOrderVO.items);
        }
    }

    /**
     * Adds the other sub-order's money totals and product count onto this one and appends its
     * items. Identifying fields, state and flags stay as they are. A null items list on either
     * side is tolerated.
     */
    public void addSubOrderVO(SubOrderVO subOrderVO) {
        this.totalAmount += subOrderVO.totalAmount;
        this.totalDiscountAmount += subOrderVO.totalDiscountAmount;
        this.payableAmount += subOrderVO.payableAmount;
        this.productTotalCount += subOrderVO.productTotalCount;

        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        if (subOrderVO.items != null) {
            this.items.addAll(subOrderVO.items);
        }
    }

    public String getProductTotalCountMsg() {

        return Tools.formatDouble(this.productTotalCount);
    }

    /**
     * Casting drops any fraction, so a stored count of 2.5 returns 2.
     */
    public int getProductTotalCount() {
        return (int) this.productTotalCount;
    }


    /**
     * Returns the number behind a label prefix, not the raw value; read the orderNo field when the
     * bare number is needed.
     */
    public String getOrderNo() {
        return "订单编号：" + orderNo;
    }

    public String getCreateTime() {
        return "下单时间：" + createTime;
    }

    /**
     * Falls back to a fixed placeholder name when no shop is attached.
     */
    public String getShopName() {

        return orderShop != null ? orderShop.shopName : "示例商城";
    }

    /**
     * Built from payableAmount, not totalAmount.
     */
    public String getPrice() {
        return StringUtil.getCurrencySymbol() + StringUtil.formatAmount(payableAmount);
    }

    public String getProductTotalCountInfo() {

        return "共" + Tools.formatDouble(productTotalCount);
    }
}
