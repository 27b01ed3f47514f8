// Stand-in for the app's common library: a new count for a line already in the shop cart.
package com.ejiupi2.common.rqbean;

/**
 * Sets the count of an existing cart line.
 */
public class UpdateShopCartDTO {
    public int count;
    public String shopCartId;
}
