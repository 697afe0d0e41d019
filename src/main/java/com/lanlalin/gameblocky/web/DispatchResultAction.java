/*
 * Bridges each dispatch response to MiniGameDispatcher.notifyDispatchResult(), holding the shared
 * one-slot token array and the caller's listener.
 */
package com.lanlalin.gameblocky.web;

import com.lanlalin.common.base.web.HttpResponse;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.greendao.entity.Dispatch;
import com.lanlalin.greendao.entity.MiniGameToken;

import rx.functions.Action1;

final class DispatchResultAction implements Action1 {

    /**
     * Shared with TokenRegionAction; its slot is filled before any dispatch response arrives,
     * because the token step runs earlier in the same chain.
     */
    private final MiniGameToken[] token;
    private final OnResponseListener callback;

    private DispatchResultAction(MiniGameToken[] token, OnResponseListener callback) {
        this.token = token;
        this.callback = callback;
    }

    public static Action1 create(MiniGameToken[] token, OnResponseListener callback) {
        return new DispatchResultAction(token, callback);
    }

    @Override
    public void call(Object response) {
        MiniGameDispatcher.notifyDispatchResult(token, callback, (HttpResponse<Dispatch>) response);
    }
}
