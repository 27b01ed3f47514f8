// Stand-in for the app's common library: one line of an order (product and count).
package com.ejiupi2.common.rsbean;

/**
 * One order line: the product, how many were bought and where the line comes from.
 */
public class OrderItemVO {
    public ProductSkuVO product;
    /**
     * Quantity in sale units.
     */
    public double count;
    public boolean isReturnOrExchange;
    /**
     * ApiConstants.OrderItemSourceType value, with sourceId naming the source.
     */
    public int sourceType;
    public String sourceId;
    public boolean giftProduct;
    public String giftSourceDesc;
    public boolean hiddenProduct;
    public boolean defaultProduct;
    public String returnCountDesc;

    /**
     * A gift line for a coupon's gift product.
     */
    public OrderItemVO(GiftProductVO vo) {
        this.product = vo.product;
        this.count = vo.count;
        this.giftProduct = true;
    }

    /**
     * The quantity bought, in sale units.
     */
    public double getBuyCount() {
        return count;
    }
}
