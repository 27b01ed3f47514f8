/*
 * Read-only result of collecting the items and totals that are to be paid online.
 */
package com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderdetailsentity;

import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch.OrderItemVO;

import java.io.Serializable;
import java.util.List;

public class PaymentProductEntitiy implements Serializable {

    private List<OrderItemVO> items;
    private double productTotalCount;
    private double payableTotalAmount;

    /**
     * The count arrives as an int and is stored in a double field. getProductTotalCount casts it
     * back, so it returns the same value that was passed in.
     */
    public PaymentProductEntitiy(List<OrderItemVO> items, int productTotalCount, double payableTotalAmount) {
        this.items = items;
        this.productTotalCount = productTotalCount;
        this.payableTotalAmount = payableTotalAmount;
    }

    public List<OrderItemVO> getItems() {
        return items;
    }

    public int getProductTotalCount() {
        return (int) productTotalCount;
    }

    public double getPayableTotalAmount() {
        return payableTotalAmount;
    }
}
