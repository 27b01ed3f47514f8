// Stand-in for the lantarix util library: number formatting.
package com.lantarix.util;

import java.math.BigDecimal;

/**
 * Number helpers.
 */
public class Tools {

    /**
     * 去掉末尾多余的 0，例如 2.0 得 "2"，1.50 得 "1.5"。
     */
    public static String formatDouble(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }
}
