/*
 * Carries a list of discount lines together with their total amount and the coin count granted,
 * with the list stored as passed.
 */
package com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderdetailsentity;

import java.io.Serializable;
import java.util.List;

public class DiscountEntity implements Serializable {
    public List<DiscountItemEntity> items;   // 优惠选项
    public double discountTotalAmount;     // 优惠总金额
    public int giveWineScore;            // 赠送酒币数量

    public DiscountEntity(List<DiscountItemEntity> items, double discountTotalAmount, int giveWineScore) {
        this.items = items;
        this.discountTotalAmount = discountTotalAmount;
        this.giveWineScore = giveWineScore;
    }
}
