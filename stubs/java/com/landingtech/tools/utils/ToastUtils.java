// Stand-in for the landingtech tools library: short toasts.
package com.landingtech.tools.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short toasts.
 */
public class ToastUtils {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    /**
     * 失败提示。
     */
    public static void showError(Context context, String text) {
        show(context, text);
    }

    /**
     * 成功提示。
     */
    public static void showSuccess(Context context, String text) {
        show(context, text);
    }

    /**
     * 显示字符串资源。
     */
    public static void show(Context context, int textRes) {
        Toast.makeText(context, textRes, Toast.LENGTH_SHORT).show();
    }
}
