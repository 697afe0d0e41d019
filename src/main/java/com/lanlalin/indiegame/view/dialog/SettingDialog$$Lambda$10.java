package com.lanlalin.indiegame.view.dialog;

import com.lanlalin.indiegame.interfaces.OnViewClickListener;


/**
 * Adapts an OnViewClickListener callback onto SettingDialog: each click starts the background
 * cache clear on the captured dialog.
 */
final class SettingDialog$$Lambda$10 implements OnViewClickListener {
    private final SettingDialog arg$1;

    private SettingDialog$$Lambda$10(SettingDialog settingDialog) {
        this.arg$1 = settingDialog;
    }

    public static OnViewClickListener lambdaFactory$(SettingDialog settingDialog) {
        return new SettingDialog$$Lambda$10(settingDialog);
    }

    @Override
    public void onClick() {
        // Runs the clear directly, without asking again for confirmation.
        this.arg$1.startClearCache();
    }
}
