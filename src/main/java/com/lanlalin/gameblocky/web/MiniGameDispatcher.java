/*
 * Runs the two-step request that obtains a game server dispatch. It fetches a game token with the
 * current account or visitor credentials, then posts a dispatch request to the URL carried in that
 * token. The small Func1 and Action1 classes in this package each wrap one static helper here, and
 * the chain in startDispatch() fixes their order. A one-slot token array and the params map are
 * shared between steps: storeTokenRegion() fills them before requestDispatch() and
 * notifyDispatchResult() read them.
 */
package com.lanlalin.gameblocky.web;

import android.content.Context;

import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.base.web.HttpResponse;
import com.lanlalin.common.base.web.HttpSubscriber;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.retrofit.RetrofitFactory;
import com.lanlalin.common.utils.CommonHelper;
import com.lanlalin.common.utils.SharedUtils;
import com.lanlalin.gameblocky.entity.GameAccountCenter;
import com.lanlalin.gameblocky.entity.GameVisitorCenter;
import com.lanlalin.greendao.entity.Dispatch;
import com.lanlalin.greendao.entity.MiniGameToken;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.schedulers.Schedulers;

public class MiniGameDispatcher {

    /**
     * Built once at class load from the base URL stored under this key, so a later change to that
     * setting does not reach this service.
     */
    private static final IBlockyGameApi api = RetrofitFactory.create(
            SharedUtils.getString(BaseApplication.getContext(), "block.man.base.url"),
            IBlockyGameApi.class
    );

    public static void startDispatch(final Context context, long targetId, String typeId, final OnResponseListener<Dispatch> callback) {

        // A one-element array lets the chain's steps share the token they receive; each retry
        // overwrites the slot.
        final MiniGameToken[] token = new MiniGameToken[1];
        long userId;
        String accessToken;
        String nickName;

        // The account is used only when login holds true; otherwise the visitor's id, token and
        // name are sent.
        if (GameAccountCenter.newInstance().login.get()) {
            userId = GameAccountCenter.newInstance().userId.get();
            accessToken = GameAccountCenter.newInstance().token.get();
            nickName = GameAccountCenter.newInstance().nickName.get();
        } else {
            userId = GameVisitorCenter.newInstance().userId.get();
            accessToken = GameVisitorCenter.newInstance().token.get();
            nickName = GameVisitorCenter.newInstance().nickName.get();
        }

        final Map<String, Object> params = new HashMap<>();
        params.put("clz", 0);
        params.put("name", nickName);
        params.put("pioneer", true);
        params.put("targetId", targetId);
        // rid is added later by storeTokenRegion(). In the chain below, a failed token response is
        // reported through FailureNotifyAction and dropped. Each dispatch response is reported to
        // the listener on the main thread; if it failed, the chain waits one second and throws
        // when its code is 2. retry(2) resubscribes from the token request, so at most three full
        // attempts run. The listener may therefore get onError for each failed attempt, and a
        // third code-2 exception reaches the HttpSubscriber.
        params.put("ever", SharedUtils.getLong(context, "blockManEngineVersion"));

        // Get a game token first, then ask the dispatch server it points to; failed dispatches are retried
        api.miniGameToken(typeId, targetId, (int) SharedUtils.getLong(context, "blockManEngineVersion"), CommonHelper.getCountry(), userId, accessToken)
                .subscribeOn(Schedulers.newThread())
                .doOnNext(FailureNotifyAction.create(callback))
                .filter(SuccessFilter.getInstance())
                .doOnNext(TokenRegionAction.create(token, params))
                .flatMap(DispatchRequestFunc.create(params, userId))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(DispatchResultAction.create(token, callback))
                .filter(FailedFilter.getInstance())
                .delay(1, TimeUnit.SECONDS)
                .doOnNext(ThrowOnFailureAction.getInstance())
                .retry(2L)
                .filter(DispatchSuccessFilter.getInstance())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Dispatch, HttpResponse<Dispatch>>(callback) {
                    // Asks HttpSubscriber to check network availability; the check itself lives in
                    // HttpSubscriber.
                    @Override
                    public boolean isCheckNetwork() {
                        return true;
                    }
                });
    }

    static Observable requestDispatch(Map params, long userId, HttpResponse<MiniGameToken> response) {
        // A new service is built per call because the dispatch server's address comes from each
        // token response. This runs only on responses that passed SuccessFilter.
        IBlockyGameApi dynamicApi = RetrofitFactory.create(response.getData().getDispUrl(), IBlockyGameApi.class);
        return dynamicApi.newMiniGameDispatcher(params, userId, response.getData().getToken());
    }

    // Code 2 is a failed dispatch; throwing lets retry() run the request again
    static void checkDispatchCode(HttpResponse<Dispatch> response) {
        // Other failed codes do not throw, so they are not retried.
        if (response.getCode() == 2) {
            throw Exceptions.propagate(new Exception("get dispatch failed"));
        }
    }

    static void notifyDispatchResult(MiniGameToken[] token, OnResponseListener<Dispatch> callback, HttpResponse<Dispatch> response) {
        // A success with null data still goes to onError. On success, the token's signature and
        // timestamp are copied onto the Dispatch so the caller gets both in one object.
        if (response.isSuccess() && response.getData() != null) {
            Dispatch dispatch = response.getData();
            dispatch.signature = token[0].getSignature();
            dispatch.timestamp = token[0].getTimestamp();
            callback.onSuccess(dispatch);
        } else {
            callback.onError(response.getCode(), response.getMessage());
        }
    }

    static void storeTokenRegion(MiniGameToken[] token, Map params, HttpResponse<MiniGameToken> response) {
        // Runs on the background thread before the dispatch request, so token[0] is set by the
        // time notifyDispatchResult() reads it.
        token[0] = response.getData();
        params.put("rid", response.getData().getRegion());
    }

    static void notifyFailure(OnResponseListener<Dispatch> callback, HttpResponse response) {
        // This runs on the token request's background thread, so the response is re-emitted on the
        // main thread before onError is called.
        if (response.isFailed()) {
            Observable.just(response)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ErrorNotifyAction.create(callback));
        }
    }

    static void notifyError(OnResponseListener<Dispatch> callback, HttpResponse response) {
        callback.onError(response.getCode(), response.getMessage());
    }
}
