package com.lanlalin.indiegame.view.dialog;


import rx.functions.Action0;

/**
 * Binds safetyCommand to onSafety, which opens account safety, logs an event and then closes.
 */
final class SettingSafetyAction implements Action0 {
    private final SettingDialog arg$1;

    private SettingSafetyAction(SettingDialog settingDialog) {
        this.arg$1 = settingDialog;
    }

    public static Action0 lambdaFactory$(SettingDialog settingDialog) {
        return new SettingSafetyAction(settingDialog);
    }

    @Override
    public void call() {
        this.arg$1.onSafety();
    }
}
