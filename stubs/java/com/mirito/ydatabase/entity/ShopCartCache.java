// Stand-in for the app's local database (com.mirito.ydatabase): one cached shop-cart row.
package com.mirito.ydatabase.entity;

/**
 * One row of the local shop cart.
 */
public class ShopCartCache {

    private String shopCartId;
    private String productSkuId;
    private String sourceId;
    private int count;

    public ShopCartCache(String shopCartId, String productSkuId, String sourceId, int count) {
        this.shopCartId = shopCartId;
        this.productSkuId = productSkuId;
        this.sourceId = sourceId;
        this.count = count;
    }

    /**
     * 购物车 id。
     */
    public String getShopCartId() {
        return shopCartId;
    }

    /**
     * 设置数量。
     */
    public void setCount(int count) {
        this.count = count;
    }

    public String getProductSkuId() {
        return productSkuId;
    }

    public String getSourceId() {
        return sourceId;
    }
}
