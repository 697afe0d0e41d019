/*
 * Turns a view click into SettingDialog.startClearCache, by way of the OnViewClickListener built
 * by create.
 */
package com.lanlalin.indiegame.view.dialog;

import com.lanlalin.indiegame.interfaces.OnViewClickListener;


final class StartClearCacheListener implements OnViewClickListener {
    private final SettingDialog owner;

    /**
     * The constructor is private, so create is the only entry point.
     */
    private StartClearCacheListener(SettingDialog settingDialog) {
        this.owner = settingDialog;
    }

    public static OnViewClickListener create(SettingDialog settingDialog) {
        return new StartClearCacheListener(settingDialog);
    }

    @Override
    public void onClick() {
        this.owner.startClearCache();
    }
}
