// Stand-in for the app's common tools library: screen size and dp conversion helpers.
package com.ejiupi2.common.tools;

import android.content.Context;
import android.content.res.Resources;

/**
 * Converts dp to pixels and reads the screen size from the display metrics.
 */
public class DisplayUtil {

    /**
     * dp 转像素（四舍五入）。
     */
    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * dp 转像素，按系统的显示参数，不取整。
     */
    public static float dp2px(float dpValue) {
        return dpValue * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * 屏幕宽度（像素）。
     */
    public static int getWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度（像素）。
     */
    public static int getHeightPixels(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 去掉小数末尾的 0 和多余的小数点，例如 "2.0" 得 "2"，"2.50" 得 "2.5"。
     */
    public static String subZeroAndDot(String s) {
        if (s != null && s.indexOf('.') > 0 && s.indexOf('E') < 0) {
            s = s.replaceAll("0+$", "");
            s = s.replaceAll("\\.$", "");
        }
        return s;
    }
}
