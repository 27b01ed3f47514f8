/*
 * Callback that receives the discount entity of a tapped product discount entry.
 */
package com.mirito.shopmall.order.ordermanager.view.listener;

import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderdetailsentity.DiscountEntity;

public interface ProductDiscountOnClickListener {
    void onDiscountClick(DiscountEntity discountEntity);
}
