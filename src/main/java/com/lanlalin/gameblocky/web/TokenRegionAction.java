/*
 * Side-effect step run on each successful token response. MiniGameDispatcher.storeTokenRegion()
 * saves the token into the shared slot and adds its region to the params map before the dispatch
 * request is made.
 */
package com.lanlalin.gameblocky.web;

import com.lanlalin.common.base.web.HttpResponse;
import com.lanlalin.greendao.entity.MiniGameToken;

import java.util.Map;

import rx.functions.Action1;

final class TokenRegionAction implements Action1 {

    private final MiniGameToken[] token;
    private final Map map;

    private TokenRegionAction(MiniGameToken[] token, Map map) {
        this.token = token;
        this.map = map;
    }

    public static Action1 create(MiniGameToken[] token, Map map) {
        return new TokenRegionAction(token, map);
    }

    @Override
    public void call(Object response) {
        MiniGameDispatcher.storeTokenRegion(token, map, (HttpResponse<MiniGameToken>) response);
    }
}
