/*
 * Adapts the dialog's submit step to an rx Action0, so a ReplyCommand on RegisterDetailDialog can
 * trigger submit without any argument.
 */
package com.lanlalin.indiegame.view.dialog.detail;

import rx.functions.Action0;

final class ConfirmSubmitAction implements Action0 {
    private final RegisterDetailDialog dialog;

    private ConfirmSubmitAction(RegisterDetailDialog dialog) {
        this.dialog = dialog;
    }

    public static Action0 create(RegisterDetailDialog dialog) {
        return new ConfirmSubmitAction(dialog);
    }

    @Override
    public void call() {
        dialog.submit();
    }
}
