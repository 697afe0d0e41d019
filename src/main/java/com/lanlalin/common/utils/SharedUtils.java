/*
 * Reads and writes string and long values in app-private SharedPreferences files; overloads
 * without a file name go to DEFAULT_FILE, and every write goes through apply().
 */
package com.lanlalin.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences access. Without a file name the default file is used.
 */
public final class SharedUtils {

    private static final String DEFAULT_FILE = "shared.data";

    private SharedUtils() {
    }

    private static SharedPreferences preferences(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /**
     * Returns null when the key has never been written.
     */
    public static String getString(Context context, String key) {
        return getString(context, DEFAULT_FILE, key, null);
    }

    public static String getString(Context context, String key, String defValue) {
        return getString(context, DEFAULT_FILE, key, defValue);
    }

    public static String getString(Context context, String file, String key, String defValue) {
        return preferences(context, file).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        putString(context, DEFAULT_FILE, key, value);
    }

    public static void putString(Context context, String file, String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        preferences(context, file).edit().putString(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        // A key that was never written reads as 0.
        return preferences(context, DEFAULT_FILE).getLong(key, 0L);
    }

    public static void putLong(Context context, String key, long value) {
        preferences(context, DEFAULT_FILE).edit().putLong(key, value).apply();
    }
}
