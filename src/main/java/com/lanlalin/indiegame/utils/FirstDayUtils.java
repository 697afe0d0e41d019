/*
 * Treats the user as new while less than 24 hours have passed since the time stored under
 * "is.first.day.user".
 */
package com.lanlalin.indiegame.utils;

import android.content.Context;

import com.lanlalin.common.utils.SharedUtils;

public class FirstDayUtils {
    public static boolean isFirstDayUser(Context context){
        long installTime = SharedUtils.getLong(context,"is.first.day.user");
        long currentTime = System.currentTimeMillis();
        // 86,400,000 ms. For example, stored 1,000 and now 90,000,000 gives a difference above
        // this, so the result is false.
        long dayTime = 24*60*60*1000;
        if((currentTime-installTime) < dayTime){
            return true;
        }else{
            return false;
        }
    }
}
