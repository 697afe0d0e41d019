/*
 * Binds a SettingDialog to the Action0 interface so that each call forwards to that dialog's
 * onExit handler.
 */
package com.lanlalin.indiegame.view.dialog;

import rx.functions.Action0;

final class ExitAction implements Action0 {
    private final SettingDialog owner;

    private ExitAction(SettingDialog owner) {
        this.owner = owner;
    }

    public static Action0 create(SettingDialog owner) {
        return new ExitAction(owner);
    }

    @Override
    public void call() {
        this.owner.onExit();
    }
}
