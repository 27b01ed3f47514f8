/*
 * Holds a shop's id and name with a minimum order amount, a group type and group id, and two shop
 * display flags.
 */
package com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch;

import java.io.Serializable;

/**
 * 最小组信息
 */
public class ProductGroupInfoVO implements Serializable {
    public String shopId;
    public String shopName;
    public double leastOrderAmount;
    public int leastOrderGroupType;
    public String leastOrderGroupId;

    public boolean canEnterShopDetail;
    public boolean showShopTitle;
}
