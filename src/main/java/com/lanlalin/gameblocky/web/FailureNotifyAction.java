/*
 * Side-effect step on the token response stream that hands every response to
 * MiniGameDispatcher.notifyFailure(). That method reports a response to the listener only when it
 * failed, and the stream itself passes unchanged to the next filter.
 */
package com.lanlalin.gameblocky.web;

import com.lanlalin.common.base.web.HttpResponse;
import com.lanlalin.common.base.web.OnResponseListener;

import rx.functions.Action1;

final class FailureNotifyAction implements Action1 {

    private final OnResponseListener callback;

    private FailureNotifyAction(OnResponseListener callback) {
        this.callback = callback;
    }

    public static Action1 create(OnResponseListener callback) {
        return new FailureNotifyAction(callback);
    }

    @Override
    public void call(Object response) {
        MiniGameDispatcher.notifyFailure(callback, (HttpResponse) response);
    }
}
