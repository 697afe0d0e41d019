/*
 * Wraps TopUpDialog.dismissIfShowing as an RxJava Action0, so the dialog's closeCommand can close
 * it from a binding.
 */
package com.lanlalin.indiegame.view.dialog.topup;

import rx.functions.Action0;

/**
 * dismiss the top-up dialog
 */
final class DismissTopUpAction implements Action0 {
    private final TopUpDialog dialog;

    private DismissTopUpAction(TopUpDialog dialog) {
        this.dialog = dialog;
    }

    public static Action0 create(TopUpDialog dialog) {
        return new DismissTopUpAction(dialog);
    }

    @Override
    public void call() {
        this.dialog.dismissIfShowing();
    }
}
