// Stand-in for the app's common tools library: opening the shop cart.
package com.ejiupi2.common.tools;

import android.app.Activity;

import com.ejiupi.router.EjiupiRouter;
import com.ejiupi2.RouterRules;

/**
 * Opens the shop cart, a component of the app that lives outside this module.
 */
public class ShopCartUtil {

    /**
     * 通过路由打开购物车页面。购物车组件不在本模块中，路由会记录并回报该页面不存在；
     * 其余参数是购物车页面自己的选项，这里不用。
     */
    public static void jumpShopCar(Activity activity, Object data, boolean finishSelf, boolean fromOrder,
                                   boolean showBack) {
        EjiupiRouter.getClient(activity).build(RouterRules.CI_START_SHOP_CART_ACTIVITY).navigate();
    }
}
