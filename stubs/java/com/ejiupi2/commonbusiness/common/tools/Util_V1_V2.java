// Stand-in for the app's common business library: user type, link headers and dialling.
package com.ejiupi2.commonbusiness.common.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ejiupi2.common.tools.SPStorage;

/**
 * Small helpers shared by the app's business components.
 */
public class Util_V1_V2 {

    /**
     * 是否分销（FX）用户：设置 "isFXUser"，未设置时为 false。
     */
    public static boolean isFXUser(Context context) {
        return context.getSharedPreferences(SPStorage.PREFS, Context.MODE_PRIVATE).getBoolean("isFXUser", false);
    }

    /**
     * 给没有协议头的地址（"//host/..."）补上 "http:"；其余文字原样返回。
     */
    public static String replaceHeader(Context context, String url) {
        if (url != null && url.startsWith("//")) {
            return "http:" + url;
        }
        return url;
    }

    /**
     * 打开拨号界面并填入号码。
     */
    public static void dialPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
