// Stand-in for the app's common library: the price of a product as shown.
package com.ejiupi2.common.rsbean;

/**
 * A product's price, with the text to display.
 */
public class ProductPriceModel {
    public String displayPrice;
}
