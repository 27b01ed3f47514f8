// Stand-in for the app's common tools library: the app-wide settings read by SPStorage.getAppSetting.
package com.ejiupi2.common.tools;

/**
 * App-wide settings stored by the host.
 */
public class AppSetting {

    /** 订单支付有效时长（分钟）。 */
    public int orderPayExpireTime;
}
