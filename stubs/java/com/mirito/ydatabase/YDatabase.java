// Stand-in for the app's local database (com.mirito.ydatabase): the shop-cart store, kept in memory.
package com.mirito.ydatabase;

import com.mirito.ydatabase.entity.ShopCartCache;

import java.util.ArrayList;
import java.util.List;

/**
 * The local shop-cart rows; the host fills them with {@link #addShopCart(ShopCartCache)}.
 */
public class YDatabase {

    private static final YDatabase INSTANCE = new YDatabase();

    private final List<ShopCartCache> shopCarts = new ArrayList<ShopCartCache>();

    private YDatabase() {
    }

    /**
     * 单例。
     */
    public static YDatabase getInstance() {
        return INSTANCE;
    }

    /**
     * 按商品 SKU 和来源查购物车中的一行，没有时返回 null。
     */
    public synchronized ShopCartCache getShopCart(String productSkuId, String sourceId) {
        for (ShopCartCache cache : shopCarts) {
            if (equal(cache.getProductSkuId(), productSkuId) && equal(cache.getSourceId(), sourceId)) {
                return cache;
            }
        }
        return null;
    }

    /**
     * 加入购物车中的一行。
     */
    public synchronized void addShopCart(ShopCartCache cache) {
        shopCarts.add(cache);
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
