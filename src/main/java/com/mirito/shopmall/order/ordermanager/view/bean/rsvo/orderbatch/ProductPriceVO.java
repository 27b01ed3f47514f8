/*
 * Extends the shared price model with the list of price discounts attached to the product.
 */
package com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch;

import com.ejiupi2.common.rsbean.ProductPriceModel;

import java.util.List;

/**
 * 商品价格信息
 */
public class ProductPriceVO extends ProductPriceModel{
    
    public List<PriceDiscountsVO> priceDiscounts;

}
