/*
 * Action0 for SettingDialog's safetyCommand that calls onSafety, which calls
 * DialogManager.openAccountSafe, logs stetup_click_safety and cancels if showing.
 */
package com.lanlalin.indiegame.view.dialog;


import rx.functions.Action0;

final class SettingSafetyAction implements Action0 {
    private final SettingDialog owner;

    private SettingSafetyAction(SettingDialog settingDialog) {
        this.owner = settingDialog;
    }

    public static Action0 create(SettingDialog settingDialog) {
        return new SettingSafetyAction(settingDialog);
    }

    @Override
    public void call() {
        this.owner.onSafety();
    }
}
