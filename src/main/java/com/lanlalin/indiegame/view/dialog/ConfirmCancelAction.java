package com.lanlalin.indiegame.view.dialog;


import rx.functions.Action0;

/**
 * Binds ConfirmDialog's cancelCommand to onCancelClick, which notifies the cancel listener and then
 * dismisses.
 */
final class ConfirmCancelAction implements Action0 {
    private final ConfirmDialog arg$1;

    private ConfirmCancelAction(ConfirmDialog confirmDialog) {
        this.arg$1 = confirmDialog;
    }

    public static Action0 lambdaFactory$(ConfirmDialog confirmDialog) {
        return new ConfirmCancelAction(confirmDialog);
    }

    @Override
    public void call() {
        this.arg$1.onCancelClick();
    }
}
