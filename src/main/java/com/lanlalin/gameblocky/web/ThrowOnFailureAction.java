/*
 * Shared action that passes each failed dispatch response to
 * MiniGameDispatcher.checkDispatchCode(), whose exception for code 2 triggers retry() in the
 * dispatch chain.
 */
package com.lanlalin.gameblocky.web;

import com.lanlalin.common.base.web.HttpResponse;

import rx.functions.Action1;

final class ThrowOnFailureAction implements Action1 {

    private static final ThrowOnFailureAction instance = new ThrowOnFailureAction();

    private ThrowOnFailureAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object dispatchResponse) {
        MiniGameDispatcher.checkDispatchCode((HttpResponse) dispatchResponse);
    }
}
