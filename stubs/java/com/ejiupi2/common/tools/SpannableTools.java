// Stand-in for the app's common tools library: label + coloured value texts.
package com.ejiupi2.common.tools;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Builds texts whose value part is coloured.
 */
public class SpannableTools {

    /** 金额的红色。 */
    public static final int RED = Color.parseColor("#E53935");

    /**
     * 把文字中从货币符号 "¥" 起的金额部分标红；没有货币符号时原样返回。
     */
    public static CharSequence getSpanableString(String text, Context context) {
        String value = text == null ? "" : text;
        SpannableString span = new SpannableString(value);
        int start = value.indexOf('¥');
        if (start >= 0) {
            span.setSpan(new ForegroundColorSpan(RED), start, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * 标签 + 红色的值。
     */
    public static CharSequence getSpanableRedString(String label, String redValue, Context context) {
        return getSpanableColorString(label, redValue, RED);
    }

    /**
     * 标签 + 指定颜色的值；null 当作空串。
     */
    public static CharSequence getSpanableColorString(String label, String value, int color) {
        String start = label == null ? "" : label;
        String end = value == null ? "" : value;
        SpannableString span = new SpannableString(start + end);
        span.setSpan(new ForegroundColorSpan(color), start.length(), start.length() + end.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
