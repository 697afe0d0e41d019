/*
 * Adapts a SettingDialog to OnDoneListener, so that a finished step runs the dialog's
 * onSetPassword handler, with no argument or result.
 */
package com.lanlalin.indiegame.view.dialog;

import com.lanlalin.indiegame.interfaces.OnDoneListener;

final class SettingPasswordListener implements OnDoneListener {
    private final SettingDialog owner;

    private SettingPasswordListener(SettingDialog owner) {
        this.owner = owner;
    }

    public static OnDoneListener create(SettingDialog owner) {
        return new SettingPasswordListener(owner);
    }

    @Override
    public void onDone() {
        this.owner.onSetPassword();
    }
}
