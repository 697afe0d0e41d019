/*
 * Adapts MiniGameDispatcher.requestDispatch() to an RxJava flatMap step, carrying the request
 * parameters and user id so each token response becomes the dispatch request it names.
 */
package com.lanlalin.gameblocky.web;

import com.lanlalin.common.base.web.HttpResponse;
import com.lanlalin.greendao.entity.MiniGameToken;

import java.util.Map;

import rx.functions.Func1;

final class DispatchRequestFunc implements Func1 {

    private final Map map;
    private final long userId;

    private DispatchRequestFunc(Map map, long userId) {
        this.map = map;
        this.userId = userId;
    }

    public static Func1 create(Map map, long userId) {
        return new DispatchRequestFunc(map, userId);
    }

    @Override
    public Object call(Object tokenResponse) {
        // The cast assumes the upstream emits only token responses.
        return MiniGameDispatcher.requestDispatch(map, userId, (HttpResponse<MiniGameToken>) tokenResponse);
    }
}
