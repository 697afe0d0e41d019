package com.lanlalin.indiegame.view.dialog;


import rx.Observable;
import rx.Subscriber;

/**
 * Makes clearCache the body of an Observable, so each subscription runs the clear once on the
 * subscribing scheduler.
 */
final class SettingClearCacheSubscribe implements Observable.OnSubscribe {
    private final SettingDialog arg$1;

    private SettingClearCacheSubscribe(SettingDialog settingDialog) {
        this.arg$1 = settingDialog;
    }

    public static Observable.OnSubscribe lambdaFactory$(SettingDialog settingDialog) {
        return new SettingClearCacheSubscribe(settingDialog);
    }

    @Override
    public void call(Object obj) {
        // The raw argument is cast to Subscriber. Anything else throws ClassCastException.
        this.arg$1.clearCache((Subscriber) obj);
    }
}
