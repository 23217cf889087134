package com.pelnetro.netlinks.utils;

import java.util.Locale;

public class StringUtils {

    private static final int PARK_NAME_MAX = 10;

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /**
     * Two decimals, e.g. 3.5 gives "3.50".
     */
    public static String formatMoney(double money) {
        return String.format(Locale.US, "%.2f", money);
    }

    /**
     * A numeric fee with two decimals; any other text is returned as it is.
     */
    public static String formatFee(String fee) {
        try {
            return formatMoney(Double.parseDouble(fee.trim()));
        } catch (NumberFormatException e) {
            return fee;
        }
    }

    public static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * Returns the text unchanged (null gives "").
     */
    public static String transform(String s) {
        return s == null ? "" : s;
    }

    /**
     * Shortens a park name to its first 10 characters followed by "…".
     */
    public static String formatParkName(String name) {
        if (name.length() <= PARK_NAME_MAX) {
            return name;
        }
        return name.substring(0, PARK_NAME_MAX) + "…";
    }
}
