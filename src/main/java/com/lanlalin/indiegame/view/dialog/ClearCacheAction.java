/*
 * Adapts a SettingDialog to the Action0 callback type, so that each call runs that dialog's
 * clear-cache handler, onClearCache.
 */
package com.lanlalin.indiegame.view.dialog;

import rx.functions.Action0;

final class ClearCacheAction implements Action0 {
    private final SettingDialog owner;

    private ClearCacheAction(SettingDialog owner) {
        this.owner = owner;
    }

    public static Action0 create(SettingDialog owner) {
        return new ClearCacheAction(owner);
    }

    @Override
    public void call() {
        this.owner.onClearCache();
    }
}
