/*
 * Holds an order batch's details and derives what the payment step needs from them. getPayOrders
 * and getOrderIdList describe the whole batch as one order by its batch id and number.
 * getPaymentProducts walks subOrders and keeps only the sub-orders paid online that are still
 * awaiting payment. For those it sums payable amounts and counts and gathers their non-gift items.
 * getDiscountAmountDesc turns the gift amounts into one line of text.
 */
package com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderdetails;

import com.ejiupi2.common.temporary.pay.RQPayOrder;
import com.ejiupi2.common.tools.ApiConstants;
import com.landingtech.tools.utils.StringUtil;
import com.mirito.shopmall.order.ordermanager.view.Constacts;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch.OrderItemVO;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch.SubOrderVO;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderdetailsentity.PaymentProductEntitiy;
import com.lantarix.util.Tools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情 Model
 */

public class OrderDetailsVO implements Serializable {
    public String orderTime;  // 下单时间
    public boolean canOnlinePay;  //是否可以在线支付
    public boolean showTraceButton;
    public boolean mergeSubOrder; // 是否要合并子订单
    public double totalReduceAmount;    // 用于减少的总金额
    public double totalDiscountAmount;         // 优惠总金额
    public double totalAmount;      // 订单总金额
    public double payableAmount;    // 批次订单总应付金额

    public double productTotalCount;
    public double useCouponCodeAmount;      // 订单立减金额（优惠码折扣金额）
    public double useCouponAmount;          // 使用优惠券金额
    public double useBonusAmount;           // 使用红包金额
    public double giveCouponAmount;         // 赠送优惠券金额
    public double giveBonusAmount;          // 赠送红包金额
    public double giveWineCount;            // 获得酒币数目
    public double selfPickUpReduceAmount;   // 自提用车立减金额
    public double deliveryFeeAmount;        // 运费

    public String orderBatchId;         // 订单批次id
    public String orderBatchNo;         // 订单批次no

    public AddressVO address;    // 收货地址
    public List<SubOrderVO> subOrders;  // 子订单

    /**
     * Builds the gift line from the bonus, coupon and coin values that are above zero, in that
     * order, separated by three spaces and prefixed with 下单. For example, bonus 5 and coins 3 with
     * no coupon give 下单送红包, the currency symbol and the formatted 5, then three spaces, then 送酒币,
     * the formatted 3 and 个. With nothing above zero it returns an empty string.
     */
    public String getDiscountAmountDesc() {
        StringBuffer stringBuffer = new StringBuffer();
        if (this.giveBonusAmount > 0) {
            stringBuffer.append("送红包" + StringUtil.getCurrencySymbol() + StringUtil.formatAmount(this.giveBonusAmount));
        }
        if (this.giveCouponAmount > 0) {
            if (!StringUtil.isBlank(stringBuffer.toString())) {
                stringBuffer.append("   ");
            }
            stringBuffer.append("送优惠券" + StringUtil.getCurrencySymbol() + StringUtil.formatAmount(this.giveCouponAmount));
        }
        if (this.giveWineCount > 0) {
            if (!StringUtil.isBlank(stringBuffer.toString())) {
                stringBuffer.append("   ");
            }
            stringBuffer.append("送酒币" + Tools.formatDouble(this.giveWineCount) + "个");
        }
        if (!StringUtil.isBlank(stringBuffer.toString())) {
            return "下单" + stringBuffer.toString();
        }
        return stringBuffer.toString();
    }

    //组装支付需要的订单Model
    public ArrayList<RQPayOrder> getPayOrders(double payableTotalAmount) {
        ArrayList<RQPayOrder> data = new ArrayList<RQPayOrder>();
        RQPayOrder rqPayOrder = new RQPayOrder();
        rqPayOrder.orderNo = orderBatchNo;
        rqPayOrder.orderId = orderBatchId;
        rqPayOrder.createTime = orderTime;
        rqPayOrder.PayMode = 0;
        rqPayOrder.Amount = payableTotalAmount;
        data.add(rqPayOrder);
        return data;
    }

    public List<String> getOrderIdList() {
        List<String> list = new ArrayList<>();
        list.add(this.orderBatchId);
        return list;
    }




    /**
     * subOrders must not be null, and each matching sub-order needs a non-null items list because
     * that list is added whole. Counts are truncated per sub-order before summing, so counts of
     * 1.5 and 2.5 add up to 3. Gifts are removed only after every matching item has been
     * collected.
     */
    public PaymentProductEntitiy getPaymentProducts() {
        List<OrderItemVO> items = new ArrayList<>();
        double payableTotalAmount = 0;  //需要在线支付的子订单应付款总计
        int productTotalCount = 0;
        for (SubOrderVO subOrder : subOrders) {
            if (subOrder != null) {
                if (subOrder.paymentMode == Constacts.OrderPayableMode.在线支付.state && subOrder.orderStateValue == ApiConstants.OrderUserState.待付款.state) {     //内层订单：待付款
                    payableTotalAmount += subOrder.payableAmount;
                    productTotalCount += subOrder.getProductTotalCount();
                    items.addAll(subOrder.items);
                }
            }
        }
        return new PaymentProductEntitiy(filterAllProducts(items), productTotalCount, payableTotalAmount);
    }

    /**
     * 过滤掉赠品
     */
    private List<OrderItemVO> filterAllProducts(List<OrderItemVO> items) {
        List<OrderItemVO> allProducts = new ArrayList<>();
        for (OrderItemVO item : items) {
            if (!item.isGiftProduct()) {
                allProducts.add(item);
            }
        }
        return allProducts;
    }
}
