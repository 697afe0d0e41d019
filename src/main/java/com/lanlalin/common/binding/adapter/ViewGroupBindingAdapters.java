package com.lanlalin.common.binding.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * Binding adapters for ViewGroup.
 */
public class ViewGroupBindingAdapters {

    /**
     * Puts the view (e.g. a GL surface made by a view model) into the group, filling it; it is
     * taken out of any other parent first. A view already there stays as it is.
     */
    public static void addView(ViewGroup group, View view) {
        // Returns early for the same parent, so a rebind does not remove the view and add it
        // again.
        if (view == null || view.getParent() == group) {
            return;
        }
        // A view can have only one parent; addView throws if it still has one.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        group.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
