// Stand-in for the app's common tools library: navigation to the home page.
package com.ejiupi2.common.tools;

import android.content.Context;

import com.ejiupi.router.EjiupiRouter;
import com.ejiupi2.RouterRules;

/**
 * Navigation helpers of the app.
 */
public class Util_V2 {

    /**
     * 通过路由打开首页（首页组件不在本模块中，路由会记录并回报该页面不存在）。
     */
    public static void toHomePage(Context context) {
        EjiupiRouter.getClient(context).build(RouterRules.CI_START_HOME_ACTIVITY).navigate();
    }
}
