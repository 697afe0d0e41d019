/*
 * Observable.OnSubscribe used by SettingDialog.startClearCache: each subscription hands its
 * Subscriber to clearCache, which runs on the scheduler chosen by subscribeOn and reports
 * completion or error to that Subscriber.
 */
package com.lanlalin.indiegame.view.dialog;


import rx.Observable;
import rx.Subscriber;

final class SettingClearCacheSubscribe implements Observable.OnSubscribe {
    private final SettingDialog owner;

    private SettingClearCacheSubscribe(SettingDialog settingDialog) {
        this.owner = settingDialog;
    }

    public static Observable.OnSubscribe create(SettingDialog settingDialog) {
        return new SettingClearCacheSubscribe(settingDialog);
    }

    @Override
    public void call(Object value) {
        this.owner.clearCache((Subscriber) value);
    }
}
