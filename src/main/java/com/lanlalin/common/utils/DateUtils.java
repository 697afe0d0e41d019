/*
 * Converts between epoch milliseconds and date text in a caller-given SimpleDateFormat pattern,
 * using the device's default locale and time zone.
 */
package com.lanlalin.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

    private DateUtils() {
    }

    public static String timeStamp2Date(long millis, String format) {
        // A new formatter is built per call, so no SimpleDateFormat instance is shared between
        // callers or threads.
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Milliseconds of the given date text; 0 when it does not match the format.
     */
    public static long date2TimeStamp(String date, String format) {
        try {
            return new SimpleDateFormat(format, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
