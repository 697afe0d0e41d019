/*
 * Forwards system UI visibility changes from a decor view to its HideNavigationDialog, whose
 * onSystemUiChanged hides the bars again when the full-screen flag is cleared.
 */
package com.lanlalin.indiegame.view.dialog.base;

import android.view.View;

final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    private final HideNavigationDialog owner;

    private SystemUiVisibilityListener(HideNavigationDialog owner) {
        this.owner = owner;
    }

    public static View.OnSystemUiVisibilityChangeListener create(HideNavigationDialog owner) {
        return new SystemUiVisibilityListener(owner);
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        this.owner.onSystemUiChanged(visibility);
    }
}
