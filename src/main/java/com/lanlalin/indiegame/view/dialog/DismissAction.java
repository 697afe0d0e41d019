/*
 * Wraps a SwitchAccountDialog as an Action0 for its cancel command; each call cancels that dialog,
 * but only while it is showing.
 */
package com.lanlalin.indiegame.view.dialog;

import rx.functions.Action0;

final class DismissAction implements Action0 {
    private final SwitchAccountDialog owner;

    private DismissAction(SwitchAccountDialog owner) {
        this.owner = owner;
    }

    public static Action0 create(SwitchAccountDialog owner) {
        return new DismissAction(owner);
    }

    @Override
    public void call() {
        this.owner.dismissIfShowing();
    }
}
