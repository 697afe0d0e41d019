/*
 * Frame layout that inflates a loading layout and plays the frame animation set as the background
 * of its ivLoading image. Every constructor funnels into the three-argument one, so the animation
 * starts as soon as the view is built; startAnimate and stopAnimate let the owner resume or halt
 * it.
 */
package com.lanlalin.indiegame.view.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.lanlalin.indiegame.R;

public class DressLoadingView extends FrameLayout {

    private AnimationDrawable animationDrawable;

    public DressLoadingView(@NonNull Context context) {
        this(context, null);
    }

    public DressLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DressLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View.inflate(context, R.layout.view_dress_loading, this);
        // The ivLoading background must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        animationDrawable = (AnimationDrawable) findViewById(R.id.ivLoading).getBackground();
        startAnimate();
    }

    public void startAnimate() {
        // The isRunning checks make repeated start or stop calls no-ops.
        if (!animationDrawable.isRunning()) {
            animationDrawable.start();
        }
    }

    public void stopAnimate() {
        if (animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }
}
