/*
 * Shared predicate that lets a token response continue only when isSuccess() is true, so later
 * steps can read its data.
 */
package com.lanlalin.gameblocky.web;

import com.lanlalin.common.base.web.HttpResponse;

import rx.functions.Func1;

final class SuccessFilter implements Func1 {

    private static final SuccessFilter instance = new SuccessFilter();

    private SuccessFilter() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object response) {
        return ((HttpResponse) response).isSuccess();
    }
}
