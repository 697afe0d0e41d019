package com.lanlalin.indiegame.view.activity.base;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.lanlalin.common.base.app.BaseActivity;

/**
 * Full screen activity: the layout, view model and binding come from BaseActivity; the status and
 * navigation bars stay hidden in sticky immersive mode, as in HideNavigationDialog.
 */
public abstract class HideNavigationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate so the window content is set.
        hideSystemUi();
        // The bars are hidden again whenever the status bar becomes visible.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> {
            if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                hideSystemUi();
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Dialogs and other windows taking focus can bring the bars back; they are hidden again
        // when focus returns.
        if (hasFocus) {
            hideSystemUi();
        }
    }

    private void hideSystemUi() {
        // IMMERSIVE_STICKY exists from API 19 on; older devices keep the bars.
        if (getWindow() != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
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
}
