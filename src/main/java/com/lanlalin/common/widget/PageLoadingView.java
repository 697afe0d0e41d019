/*
 * A frame that overlays a centred indeterminate spinner and a centred text; showLoading and
 * showEmpty switch which child is visible, and hide takes the whole frame out of layout.
 */
package com.lanlalin.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * State overlay of a list: a spinner while it loads, a text when it is empty, nothing once it has
 * rows.
 */
public class PageLoadingView extends FrameLayout {

    private final ProgressBar progressBar;
    private final TextView emptyText;

    public PageLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        emptyText = new TextView(context);
        emptyText.setGravity(Gravity.CENTER);
        // Until a show method runs, both children are visible and the text is blank.
        addView(emptyText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        emptyText.setVisibility(GONE);
    }

    public void showEmpty(String text) {
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        emptyText.setText(text);
        emptyText.setVisibility(VISIBLE);
    }

    public void hide() {
        // The children keep their state; each show method sets both of them again, so the next
        // call alone decides what appears.
        setVisibility(GONE);
    }
}
