/*
 * Forwards a failed response to MiniGameDispatcher.notifyError(). notifyFailure() subscribes it
 * after switching to the main thread, so the listener's onError runs there.
 */
package com.lanlalin.gameblocky.web;

import com.lanlalin.common.base.web.HttpResponse;
import com.lanlalin.common.base.web.OnResponseListener;

import rx.functions.Action1;

final class ErrorNotifyAction implements Action1 {

    private final OnResponseListener callback;

    private ErrorNotifyAction(OnResponseListener callback) {
        this.callback = callback;
    }

    public static Action1 create(OnResponseListener callback) {
        return new ErrorNotifyAction(callback);
    }

    @Override
    public void call(Object failedResponse) {
        MiniGameDispatcher.notifyError(callback, (HttpResponse) failedResponse);
    }
}
