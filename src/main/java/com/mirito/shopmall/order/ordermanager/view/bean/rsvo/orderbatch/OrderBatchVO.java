/*
 * Holds one order batch with its sub-orders and derives other data from it: a single-entry pay
 * order list, a single-id list, the payable products and the sub-orders that can be cancelled.
 * getPaymentProducts counts only sub-orders that use online payment and are still awaiting
 * payment, and it removes gift items from the product list it returns.
 */
package com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch;

import com.ejiupi2.common.temporary.pay.RQPayOrder;
import com.ejiupi2.common.tools.ApiConstants;
import com.mirito.shopmall.order.ordermanager.view.Constacts;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderdetailsentity.PaymentProductEntitiy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表的item实体
 *
 */
public class OrderBatchVO implements Serializable {
    public String orderBatchId;
    public double totalAmount;
    public double totalDiscountAmount;
    public double payableAmount;
    public String orderBatchNo;
    public String orderTime;
    public double productTotalCount;
    public List<SubOrderVO> subOrders;
    public List<SubOrderVO> displySubOrders;
    public boolean canCancel;
    public boolean canOnlinePay;
    public boolean canReturn;
    public boolean showTraceButton;

    /**
     * 获取所有的订单
     */
    public ArrayList<RQPayOrder> getPayOrders(double paymentPayableAmount) {
        // There is always one entry for the whole batch. It carries the amount passed in, not the
        // payableAmount field, and PayMode is fixed at 0.
        ArrayList<RQPayOrder> payOrders = new ArrayList<>();
        RQPayOrder payOrder = new RQPayOrder();
        payOrder.orderNo = orderBatchNo;
        payOrder.orderId = orderBatchId;
        payOrder.createTime = orderTime;
        payOrder.PayMode = 0;
        payOrder.Amount = paymentPayableAmount;
        payOrders.add(payOrder);
        return payOrders;
    }

    /**
     * 获取所有的订单id
     */
    public List<String> getOrderIdList() {
        List<String> list = new ArrayList<String>();
        list.add(orderBatchId);
        return list;
    }

    /**
     * 过滤赠品
     */
    private List<OrderItemVO> filterAllProducts(List<OrderItemVO> products) {
        List<OrderItemVO> results = new ArrayList<>();
        for (OrderItemVO itemVO : products) {
            // Gift status is decided by the item's isGiftProduct check.
            if (!itemVO.isGiftProduct()) {
                results.add(itemVO);
            }
        }
        return results;
    }

    public PaymentProductEntitiy getPaymentProducts() {
        List<OrderItemVO> products = new ArrayList<>();
        double payableAmount = 0.00;
        int productCount = 0;
        // subOrders must not be null here. Example: an online, awaiting-payment sub-order owing 30
        // and another sub-order owing 20 in a different payment mode give a payable total of 30.
        for (SubOrderVO subOrder : this.subOrders) {
            if (subOrder != null
                    && subOrder.paymentMode == Constacts.OrderPayableMode.在线支付.state
                    && subOrder.orderStateValue == ApiConstants.OrderUserState.待付款.state) {
                payableAmount += subOrder.payableAmount;
                productCount += subOrder.getProductTotalCount();
                products.addAll(subOrder.items);
            }
        }
        return new PaymentProductEntitiy(filterAllProducts(products), productCount,
                payableAmount);
    }

    /**
     * 获取可取消的子订单
     */
    public List<CancleSubOrderVO> getCanCanleSubOrders() {
        List<CancleSubOrderVO> list = new ArrayList<>();
        if (this.subOrders != null) {
            for (SubOrderVO vo : subOrders) {
                // Each sub-order flagged canCancel becomes one entry carrying that sub-order's
                // shop name.
                if (vo.canCancel) {
                    list.add(new CancleSubOrderVO(vo.getShopName(), vo));
                }
            }
        }
        return list;
    }

}
