package com.lanlalin.indiegame.view.dialog;


import rx.functions.Action0;

/**
 * Binds ConfirmDialog's cancelCommand to onCancelClick, which notifies the cancel listener and then
 * dismisses.
 */
final class ConfirmCancelAction implements Action0 {
    private final ConfirmDialog owner;

    private ConfirmCancelAction(ConfirmDialog confirmDialog) {
        this.owner = confirmDialog;
    }

    public static Action0 create(ConfirmDialog confirmDialog) {
        return new ConfirmCancelAction(confirmDialog);
    }

    @Override
    public void call() {
        this.owner.onCancelClick();
    }
}
