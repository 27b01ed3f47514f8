// Stand-in for the landingtech tools library: text, amount and count formatting.
package com.landingtech.tools.utils;

import java.util.Locale;

/**
 * String helpers.
 */
public class StringUtil {

    /** 货币符号。 */
    private static final String CURRENCY = "¥";
    /** 数量前缀，例如 "x2"。 */
    private static final String COUNT_PREFIX = "x";

    /**
     * null、空串或只有空白时为 true。
     */
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * null 或空串时为 true。
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * 数量前缀 "x"。
     */
    public static String getCountPrefix() {
        return COUNT_PREFIX;
    }

    /**
     * 金额前缀 "¥"。
     */
    public static String getAmountPrefix() {
        return CURRENCY;
    }

    /**
     * 货币符号 "¥"。
     */
    public static String getCurrencySymbol() {
        return CURRENCY;
    }

    /**
     * 货币符号 "¥"。
     */
    public static String getMoneySymbol() {
        return CURRENCY;
    }

    /**
     * 金额保留两位小数（四舍五入），例如 3 得 "3.00"。
     */
    public static String formatAmount(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    /**
     * 货币符号加两位小数的金额，例如 "¥3.00"。
     */
    public static String formatAmountWithSymbol(double amount) {
        return CURRENCY + formatAmount(amount);
    }

    /**
     * 金额保留两位小数。
     */
    public static String formatMoney(double amount) {
        return formatAmount(amount);
    }
}
