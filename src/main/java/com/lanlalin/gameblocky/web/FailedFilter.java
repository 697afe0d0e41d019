/*
 * Shared predicate that keeps only responses whose isFailed() is true, so only failed dispatches
 * reach the delay, the code check and retry().
 */
package com.lanlalin.gameblocky.web;

import com.lanlalin.common.base.web.HttpResponse;

import rx.functions.Func1;

final class FailedFilter implements Func1 {

    private static final FailedFilter instance = new FailedFilter();

    private FailedFilter() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object dispatchResponse) {
        return ((HttpResponse) dispatchResponse).isFailed();
    }
}
