// Stand-in for the app's common library: one product a coupon gives away.
package com.ejiupi2.common.rsbean;

/**
 * A gift product of a coupon template and how many of it are given.
 */
public class GiftProductVO {
    public ProductSkuVO product;
    public double count;
}
