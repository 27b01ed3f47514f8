// Stand-in for the app's common library: a shop handed to the store page.
package com.ejiupi2.common.rsbean;

/**
 * A shop, by id and name.
 */
public class ShopVO {
    public String shopId;
    public String shopName;
}
