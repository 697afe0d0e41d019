/*
 * Converts dp to pixels by screen density: 8dp at density 2 is 16px.
 */
package com.lanlalin.common.utils;

import android.content.Context;

public final class SizeUtil {

    private SizeUtil() {
    }

    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
