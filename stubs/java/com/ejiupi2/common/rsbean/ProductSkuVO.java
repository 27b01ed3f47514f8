// Stand-in for the app's common library: a product SKU with its prices and state.
package com.ejiupi2.common.rsbean;

import com.lantarix.util.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * A product SKU: names, pictures, units, prices, state and the promotion it is sold under.
 */
public class ProductSkuVO {
    public String productSkuId;
    public String productSaleSpecId;
    public String productName;
    public String imgUrl;
    public List<String> imgsUrl;
    public String specName;
    public int specQuantity;
    public int saleSpecQuantity;
    public String saleUnit;
    public String priceunit;
    public double price;
    public double sellPrice;
    public double gatherOrderPrice;
    public double selfPickUpPrice;
    public double reducePrice;
    public double depositAmount;
    /**
     * ApiConstants values: ProductSaleMode, StockState, ProductType, ProductState, PublishState.
     */
    public int saleMode;
    public int stockState;
    public int productType;
    public int productState;
    public int compositeState;
    public boolean enjoyUserLevelDiscount;
    private boolean canUseBonus;
    private boolean canUseCoupon;
    private List<ProductTagItemVO> productTags;
    /**
     * ApiConstants.PromotionType value, 0 when sold without a promotion.
     */
    private int promotionType;
    private String promotionId;
    private String promotionSourceDesc;
    /**
     * How many were bought (buy-again answers).
     */
    private int buyCount;

    public String getSpecName() {
        return specName == null ? "" : specName;
    }

    public String getPromotionSourceDesc() {
        return promotionSourceDesc;
    }

    public int getPromotionType() {
        return promotionType;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public int getBuyCount() {
        return buyCount;
    }

    /**
     * Makes the tag of usable discounts for the given product.
     */
    public ProductTagVO setProductTagVO(ProductSkuVO p) {
        return new ProductTagVO(p.canUseBonus, p.canUseCoupon);
    }

    /**
     * Names of the product's tags, never null.
     */
    public List<String> getProductTagItems() {
        List<String> names = new ArrayList<>();
        if (productTags != null) {
            for (ProductTagItemVO tag : productTags) {
                if (tag != null && tag.tagName != null) {
                    names.add(tag.tagName);
                }
            }
        }
        return names;
    }

    /**
     * The count without trailing zeros, followed by the sale unit, e.g. "2箱".
     */
    public String getCountAndUnitStr(double count) {
        return Tools.formatDouble(count) + getUnitAfterCountView();
    }

    /**
     * The unit shown after a count.
     */
    public String getUnitAfterCountView() {
        return saleUnit == null ? "" : saleUnit;
    }

    /**
     * Fills the price from the sell price when the answer carries none, and the price unit from
     * the sale unit.
     */
    public void updatePriceData() {
        if (price <= 0) {
            price = sellPrice;
        }
        if (priceunit == null) {
            priceunit = saleUnit;
        }
    }

    /**
     * The source the local cart files this SKU under: the promotion, or the SKU itself.
     */
    public String getLocalSourceIdInfo() {
        return promotionType != 0 && promotionId != null ? promotionId : productSkuId;
    }
}
