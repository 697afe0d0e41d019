/*
 * Action0 for ConfirmDialog's closeCommand that calls cancel directly, so the dialog's
 * cancelListener field is not notified on this path.
 */
package com.lanlalin.indiegame.view.dialog;


import rx.functions.Action0;

final class ConfirmCloseAction implements Action0 {
    private final ConfirmDialog owner;

    private ConfirmCloseAction(ConfirmDialog confirmDialog) {
        this.owner = confirmDialog;
    }

    public static Action0 create(ConfirmDialog confirmDialog) {
        return new ConfirmCloseAction(confirmDialog);
    }

    @Override
    public void call() {
        this.owner.cancel();
    }
}
