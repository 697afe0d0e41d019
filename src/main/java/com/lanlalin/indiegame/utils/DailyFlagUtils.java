/*
 * Returns true at most once per calendar day for each key, by storing today's date string and
 * comparing it on later calls.
 */
package com.lanlalin.indiegame.utils;

import android.content.Context;

import com.lanlalin.common.utils.SharedUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @function 每日标记工具类
 */
public class DailyFlagUtils {
    public static boolean checkAndMarkToday(Context context, String key) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = sdf.format(new Date(System.currentTimeMillis()));
        // Compares "yyyy-MM-dd" text in the device's default time zone; a repeat call on the same
        // date returns false without writing.
        if (currentDate.equals(SharedUtils.getString(context, key, ""))) {
            return false;
        }
        SharedUtils.putString(context, key, currentDate);
        return true;
    }


}
