/*
 * Holds only its owning dialog, set through the static factory; calling it does nothing but
 * onConfirmClick, which picks between login and the no-password warning.
 */
package com.lanlalin.indiegame.view.dialog;

import rx.functions.Action0;

/**
 * Action0 adapter used by confirmCommand; it forwards to SwitchAccountDialog.onConfirmClick.
 */
final class SwitchClickAction implements Action0 {
    private final SwitchAccountDialog owner;

    private SwitchClickAction(SwitchAccountDialog owner) {
        this.owner = owner;
    }

    public static Action0 create(SwitchAccountDialog owner) {
        return new SwitchClickAction(owner);
    }

    @Override
    public void call() {
        this.owner.onConfirmClick();
    }
}
