/*
 * Decides when the rating prompt may show, from three timestamps kept through SharedUtils. The
 * first call only records a start time and returns false. A later call returns true once the
 * day-level gap from that start reaches one day, and once more after the same gap from that second
 * showing. Once all three timestamps are recorded, every check fails and it always returns false.
 */
package com.lanlalin.indiegame.utils;

import android.content.Context;

import com.lanlalin.common.utils.DateUtils;
import com.lanlalin.common.utils.SharedUtils;

import java.util.Date;

/**
 * @function  五星弹框工具类
 */

public class FiveStarUtils {

    public static boolean tryRewardFiveStars(Context context) {
        // A stored value of 0 counts as "no start time yet".
        if (isFirstRating(context)) {
            // 首次只记录时间，不弹出
            SharedUtils.putLong(context,"first.day.five.stars",new Date().getTime());
        } else if (!isFirstRating(context) && isSecondRatingDue( context )) {
            // Recording this time turns isSecondRatingDue false from now on and opens the
            // isFourthRatingDue check.
            SharedUtils.putLong(context,"second.day.five.stars",new Date().getTime());
            return true;
        } else if (!isSecondRatingDue( context ) && isFourthRatingDue(context)) {
            SharedUtils.putLong(context,"four.day.five.stars",new Date().getTime());
            return true;
        }
        // Also reached on the first call, which records the start time but never shows the prompt.
        return false;
    }

    private static Boolean isFirstRating(Context context){
        long firstShownTime = SharedUtils.getLong(context,"first.day.five.stars");
        return  firstShownTime == 0 ? true : false;
    }

    /**
     * 第二次尚未记录，且距首次记录的日期已满一天
     */
    private static Boolean isSecondRatingDue(Context context) {
        long firstShownTime = SharedUtils.getLong(context,"first.day.five.stars");
        long secondShownTime = SharedUtils.getLong(context,"second.day.five.stars");
        // Both timestamps go through the "yyyy-MM-dd" pattern before subtracting; a difference of
        // 86,400,000 or more counts as due.
        return secondShownTime == 0 && (
                DateUtils.date2TimeStamp(DateUtils.timeStamp2Date(
                        new Date().getTime(), "yyyy-MM-dd"), "yyyy-MM-dd"
                ) - DateUtils.date2TimeStamp(DateUtils.timeStamp2Date(
                        firstShownTime, "yyyy-MM-dd"), "yyyy-MM-dd"
                )
        ) >= 86400000L;
    }

    private static Boolean isFourthRatingDue(Context context) {
        long secondShownTime = SharedUtils.getLong(context,"second.day.five.stars");
        long fourthShownTime = SharedUtils.getLong(context,"four.day.five.stars");
        // Needs the second showing recorded and the fourth not yet; integer division by 86,400,000
        // makes any difference of one full day or more give at least 1.
        return secondShownTime != 0 &&
                ((fourthShownTime == 0) && (
                        DateUtils.date2TimeStamp(DateUtils.timeStamp2Date(
                                new Date().getTime(), "yyyy-MM-dd"), "yyyy-MM-dd"
                        ) - DateUtils.date2TimeStamp(DateUtils.timeStamp2Date(
                                secondShownTime, "yyyy-MM-dd"), "yyyy-MM-dd"
                        )
                ) / 86400000L >= 1);
    }

}
