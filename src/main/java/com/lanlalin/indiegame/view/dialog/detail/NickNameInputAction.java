/*
 * Adapts nickname input to an rx Action1 that casts the incoming value to String and stores it on
 * the dialog through updateNickName.
 */
package com.lanlalin.indiegame.view.dialog.detail;

import rx.functions.Action1;

final class NickNameInputAction implements Action1 {
    private final RegisterDetailDialog dialog;

    private NickNameInputAction(RegisterDetailDialog dialog) {
        this.dialog = dialog;
    }

    public static Action1 create(RegisterDetailDialog dialog) {
        return new NickNameInputAction(dialog);
    }

    @Override
    public void call(Object value) {
        dialog.updateNickName((String) value);
    }
}
