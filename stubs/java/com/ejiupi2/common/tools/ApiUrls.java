// Stand-in for the app's common library: the order server's addresses.
package com.ejiupi2.common.tools;

import android.content.Context;

/**
 * The server requests the module makes; the address is the "api_host" setting plus the path.
 */
public enum ApiUrls {
    获取可投诉订单列表("/order/complainable/list"),
    获取可评价订单列表("/order/commentable/list"),
    获取批次订单列表("/order/batch/list"),
    获取订单详情("/order/batch/detail"),
    orderNo获取订单详情("/order/batch/detailByNo"),
    订单取消("/order/cancel"),
    删除子订单("/order/delete"),
    确认收货子订单("/order/confirmReceipt"),
    获取订单轨迹("/order/trace"),
    获取优惠券赠品清单("/coupon/giftProducts"),
    子订单再次购买查询("/order/buyAgain"),
    获取取消订单原因("/order/cancelReasons");

    private final String path;

    ApiUrls(String path) {
        this.path = path;
    }

    public String getUrl(Context context) {
        return SPStorage.prefs(context).getString("api_host", "") + path;
    }
}
