/*
 * Formats a float with at most two decimals and no trailing zeros: 3.5f gives "3.5", 2.0f gives
 * "2".
 */
package com.talmelin.androidapp.util2;

import java.text.DecimalFormat;

public class NumberFormatUtil {
    public static String formatFloat(float number) {
        DecimalFormat df = new DecimalFormat("###.##");
        return df.format(number);
    }
}
