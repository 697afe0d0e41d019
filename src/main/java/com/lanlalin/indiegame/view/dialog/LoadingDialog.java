/*
 * Shows a loading dialog whose animation is the background drawable of the ivLoading view.
 * onCreate sets the dialog_loading layout and starts the animation, and cancel stops it. The
 * background must be an AnimationDrawable or the cast fails.
 */
package com.lanlalin.indiegame.view.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.view.dialog.base.HideNavigationDialog;

public class LoadingDialog extends HideNavigationDialog {
    private AnimationDrawable loadingAnimation;

    private void startLoadingAnimation() {
        this.loadingAnimation = (AnimationDrawable) findViewById(R.id.ivLoading).getBackground();
        if (!this.loadingAnimation.isRunning()) {
            this.loadingAnimation.start();
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        // The field is still null if cancel runs before onCreate has started the animation.
        if (this.loadingAnimation != null && this.loadingAnimation.isRunning()) {
            this.loadingAnimation.stop();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        startLoadingAnimation();
    }

    public LoadingDialog(@NonNull Context context) {
        super(context);
    }
}
