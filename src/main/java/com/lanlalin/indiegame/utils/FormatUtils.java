package com.lanlalin.indiegame.utils;

/**
 * Number to text for the layouts.
 */
public class FormatUtils {

    public static String longToString(long value) {
        // Negatives keep their sign, e.g. -5 gives "-5"; no grouping, unlike CurrencyFormatter.
        return String.valueOf(value);
    }
}
