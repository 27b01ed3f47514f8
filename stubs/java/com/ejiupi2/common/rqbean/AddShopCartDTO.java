// Stand-in for the app's common library: one product to add to the shop cart.
package com.ejiupi2.common.rqbean;

import com.ejiupi2.common.rsbean.ProductSkuVO;

import java.math.BigDecimal;

/**
 * A product to add to the cart, with count, price and the source it is bought under.
 */
public class AddShopCartDTO {
    public String productSkuId;
    public String saleSpecId;
    public int count;
    public BigDecimal sellingPrice;
    public String sellingPriceUnit;
    public ProductSkuVO skuVO;
    /**
     * ApiConstants.ProductType value.
     */
    public int productType;
    public String sourceId;
}
