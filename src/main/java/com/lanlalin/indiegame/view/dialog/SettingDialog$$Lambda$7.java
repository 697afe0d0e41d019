package com.lanlalin.indiegame.view.dialog;

import com.lanlalin.indiegame.interfaces.OnViewClickListener;


/**
 * Adapts an OnViewClickListener onto SettingDialog so that a click confirms the account switch on
 * the captured dialog.
 */
final class SettingDialog$$Lambda$7 implements OnViewClickListener {
    private final SettingDialog arg$1;

    private SettingDialog$$Lambda$7(SettingDialog settingDialog) {
        this.arg$1 = settingDialog;
    }

    public static OnViewClickListener lambdaFactory$(SettingDialog settingDialog) {
        return new SettingDialog$$Lambda$7(settingDialog);
    }

    @Override
    public void onClick() {
        // Sends the page-change message and then cancels the dialog.
        this.arg$1.onSwitchAccountConfirmed();
    }
}
