// Stand-in for the app's common tools library: JSON for route URLs.
package com.ejiupi2.common.tools;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Turns an object into JSON that can be put into a route URL.
 */
public class ShopCartStringUtil {

    /**
     * 对象转为 JSON（Gson），再按 UTF-8 做 URL 编码。
     */
    public static String getUTF8Json(Object object) {
        String json = new Gson().toJson(object);
        try {
            return URLEncoder.encode(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
