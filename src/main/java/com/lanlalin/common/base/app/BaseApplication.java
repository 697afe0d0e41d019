package com.lanlalin.common.base.app;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for code that has none at hand (static initialisers included).
 */
public class BaseApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        // Set before super.onCreate; getContext returns null until this onCreate has run.
        context = getApplicationContext();
        super.onCreate();
    }

    public static Context getContext() {
        return context;
    }
}
