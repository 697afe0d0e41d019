package com.lanlalin.indiegame.view.dialog;


import rx.functions.Action0;

/**
 * Binds ConfirmDialog's sureCommand to onSure, which notifies the sure listener and then
 * dismisses.
 */
final class ConfirmSureAction implements Action0 {
    private final ConfirmDialog arg$1;

    private ConfirmSureAction(ConfirmDialog confirmDialog) {
        this.arg$1 = confirmDialog;
    }

    public static Action0 lambdaFactory$(ConfirmDialog confirmDialog) {
        return new ConfirmSureAction(confirmDialog);
    }

    @Override
    public void call() {
        this.arg$1.onSure();
    }
}
