/*
 * Adapts SettingDialog's account-switch confirmation to OnViewClickListener. Each onClick calls
 * the wrapped dialog's onSwitchAccountConfirmed.
 */
package com.lanlalin.indiegame.view.dialog;

import com.lanlalin.indiegame.interfaces.OnViewClickListener;


final class SettingSwitchConfirmedListener implements OnViewClickListener {
    private final SettingDialog owner;

    /**
     * The constructor is private, so create is the only way to build one.
     */
    private SettingSwitchConfirmedListener(SettingDialog settingDialog) {
        this.owner = settingDialog;
    }

    public static OnViewClickListener create(SettingDialog settingDialog) {
        return new SettingSwitchConfirmedListener(settingDialog);
    }

    @Override
    public void onClick() {
        this.owner.onSwitchAccountConfirmed();
    }
}
