/*
 * A static error handler that ignores every code and shows nothing.
 */
package com.lanlalin.indiegame.web.errorhandler;

import android.content.Context;

public class EmptyErrorHandler {

    public static void handleEmpty(Context context, int errorCode) {
    }

}
