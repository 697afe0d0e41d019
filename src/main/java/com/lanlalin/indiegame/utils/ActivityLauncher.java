package com.lanlalin.indiegame.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lanlalin.indiegame.App;

/**
 * Opens pages outside the app and looks up drawables by name.
 */
public class ActivityLauncher {

    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

    /**
     * Opens the app's page in the store, when something can show it.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE + context.getPackageName()));
        // Needed because the context may not be an activity, and starting an activity from such a
        // context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With nothing able to open the link, the call does nothing instead of throwing.
        if (isBrowserAvailable(context)) {
            context.startActivity(intent);
        }
    }

    /**
     * The update action of the version dialogs: the store page, where the new version is.
     */
    public static void openStorageSettings(Activity activity) {
        // Same action as launch: the store page.
        launch(activity);
    }

    /**
     * True when an installed app can open a web link.
     */
    public static boolean isBrowserAvailable(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /**
     * The id of the drawable named picName (e.g. "ic_diamond_1"), 0 when there is none.
     */
    public static int getResourceId(String picName) {
        Context context = App.getContext();
        // Uses the application context, so it works without an activity; a misspelled name gives
        // 0.
        return context.getResources().getIdentifier(picName, "drawable", context.getPackageName());
    }
}
