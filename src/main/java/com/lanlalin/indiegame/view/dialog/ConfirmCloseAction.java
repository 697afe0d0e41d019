package com.lanlalin.indiegame.view.dialog;


import rx.functions.Action0;

/**
 * Binds closeCommand to a plain cancel(), so the close button notifies neither listener.
 */
final class ConfirmCloseAction implements Action0 {
    private final ConfirmDialog arg$1;

    private ConfirmCloseAction(ConfirmDialog confirmDialog) {
        this.arg$1 = confirmDialog;
    }

    public static Action0 lambdaFactory$(ConfirmDialog confirmDialog) {
        return new ConfirmCloseAction(confirmDialog);
    }

    @Override
    public void call() {
        this.arg$1.cancel();
    }
}
