/*
 * Action0 for ConfirmDialog's sureCommand that calls onSure, which notifies the sure listener if
 * one is set and then dismisses the showing dialog.
 */
package com.lanlalin.indiegame.view.dialog;


import rx.functions.Action0;

final class ConfirmSureAction implements Action0 {
    private final ConfirmDialog owner;

    private ConfirmSureAction(ConfirmDialog confirmDialog) {
        this.owner = confirmDialog;
    }

    public static Action0 create(ConfirmDialog confirmDialog) {
        return new ConfirmSureAction(confirmDialog);
    }

    @Override
    public void call() {
        this.owner.onSure();
    }
}
