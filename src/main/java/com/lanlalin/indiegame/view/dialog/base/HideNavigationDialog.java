/*
 * Keeps a dialog in immersive full screen. After creation it hides the navigation and status bars
 * and installs SystemUiVisibilityListener, which passes each visibility change back to
 * onSystemUiChanged. The bars are hidden again whenever the full-screen flag is cleared or the
 * window regains focus. Subclasses get this by extending the class and keeping the super.onCreate
 * call.
 */
package com.lanlalin.indiegame.view.dialog.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.lanlalin.common.dialog.FullScreenDialog;

/**
 * script function describe: Full screen dialog boxes
 */

public class HideNavigationDialog extends FullScreenDialog {
    /**
     * Constructor passing context
     */
    public HideNavigationDialog(@NonNull Context context) {
        super(context);
    }

    private void setupSystemUi() {
        // Any exception while hiding the bars or attaching the listener is printed and ignored, so
        // dialog creation still goes on.
        try {
            hideSystemUi();
            //Monitor full screen hide and show events
            getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
                    SystemUiVisibilityListener.create(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    void onSystemUiChanged(int visibility) {
        // Only a cleared FULLSCREEN bit triggers hiding again; a change to other flags alone is
        // ignored.
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            hideSystemUi();
        }
    }

    private void hideSystemUi() {

        // Skipped when the window or decor view is missing, or on API levels up to JELLY_BEAN_MR2,
        // where IMMERSIVE_STICKY is not available.
        if (getWindow() != null && getWindow().getDecorView() != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        }
    }

    /**
     * Enters immersive full screen mode once the dialog is created
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupSystemUi();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Each time the window regains focus the flags are applied again; losing focus does
        // nothing.
        if (hasFocus) {
            hideSystemUi();
        }
    }
}
