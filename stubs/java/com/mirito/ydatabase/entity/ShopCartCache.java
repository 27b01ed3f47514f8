// Stand-in for the app's local database (com.mirito.ydatabase): one cached shop-cart row.
package com.mirito.ydatabase.entity;

/**
 * One row of the local shop cart. The one-letter names are the library's obfuscated ones.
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
    public String j() {
        return shopCartId;
    }

    /**
     * 设置数量。
     */
    public void b(int count) {
        this.count = count;
    }

    public String getProductSkuId() {
        return productSkuId;
    }

    public String getSourceId() {
        return sourceId;
    }
}
