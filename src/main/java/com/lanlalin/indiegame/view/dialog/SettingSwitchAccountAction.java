package com.lanlalin.indiegame.view.dialog;


import rx.functions.Action0;

/**
 * Binds switchAccountCommand to SettingDialog's onSwitchAccount, which handles the password check and
 * the switch.
 */
final class SettingSwitchAccountAction implements Action0 {
    private final SettingDialog owner;

    private SettingSwitchAccountAction(SettingDialog settingDialog) {
        this.owner = settingDialog;
    }

    public static Action0 create(SettingDialog settingDialog) {
        return new SettingSwitchAccountAction(settingDialog);
    }

    @Override
    public void call() {
        this.owner.onSwitchAccount();
    }
}
