/*
 * Pairs one discount label with its amount, both kept as text.
 */
package com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderdetailsentity;

import java.io.Serializable;

public class DiscountItemEntity implements Serializable {
    public String discountLable;
    public String discountAmount;

    public DiscountItemEntity(String discountLable, String discountAmount) {
        this.discountLable = discountLable;
        this.discountAmount = discountAmount;
    }
}
