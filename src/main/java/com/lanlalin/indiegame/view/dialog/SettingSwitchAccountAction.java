package com.lanlalin.indiegame.view.dialog;


import rx.functions.Action0;

/**
 * Binds switchAccountCommand to SettingDialog's onSwitchAccount, which handles the password check and
 * the switch.
 */
final class SettingSwitchAccountAction implements Action0 {
    private final SettingDialog arg$1;

    private SettingSwitchAccountAction(SettingDialog settingDialog) {
        this.arg$1 = settingDialog;
    }

    public static Action0 lambdaFactory$(SettingDialog settingDialog) {
        return new SettingSwitchAccountAction(settingDialog);
    }

    @Override
    public void call() {
        this.arg$1.onSwitchAccount();
    }
}
