/*
 * Describes one price discount by id, text, buy quantity and reduction amount, as a serializable
 * bean.
 */
package com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch;

import java.io.Serializable;

/**
 * 特价
 */
public class PriceDiscountsVO implements Serializable {
    public String discountId;
    public String discountDesc;
    public int buyQuantity;
    public double reduceAmount;
}
