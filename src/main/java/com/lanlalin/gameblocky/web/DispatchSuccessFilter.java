/*
 * Stateless RxJava filter predicate, kept as one shared instance, that passes a dispatch response
 * only when isSuccess() is true; it is the last filter before the subscriber.
 */
package com.lanlalin.gameblocky.web;

import com.lanlalin.common.base.web.HttpResponse;

import rx.functions.Func1;

final class DispatchSuccessFilter implements Func1 {

    private static final DispatchSuccessFilter instance = new DispatchSuccessFilter();

    private DispatchSuccessFilter() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object dispatchResponse) {
        return ((HttpResponse) dispatchResponse).isSuccess();
    }
}
