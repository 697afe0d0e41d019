/*
 * Adapts the random-name button to an rx Action0 that calls fillRandomName on the owning
 * RegisterDetailDialog, which changes only the displayed nickname.
 */
package com.lanlalin.indiegame.view.dialog.detail;

import rx.functions.Action0;

final class RandomNameAction implements Action0 {
    private final RegisterDetailDialog dialog;

    private RandomNameAction(RegisterDetailDialog dialog) {
        this.dialog = dialog;
    }

    public static Action0 create(RegisterDetailDialog dialog) {
        return new RandomNameAction(dialog);
    }

    @Override
    public void call() {
        dialog.fillRandomName();
    }
}
