/*
 * Issues the game-detail, mini-game dispatch and resource-check requests against one fixed host
 * and reports each result through an OnResponseListener on the Android main thread. Each public
 * method reads the user id and token from the AccountViewModel singleton. Each one also builds a
 * retry command that re-runs the same public method with the same arguments. requestDispatch is a
 * two-step chain: it first fetches a MiniGameToken, then asks the dispatcher URL named in that
 * token for a Dispatch. It keeps polling that dispatcher until a final answer arrives.
 */
package com.lanlalin.indiegame.web;

import android.content.Context;
import android.os.Build;

import com.lanlalin.blocky.entity.Game;
import com.lanlalin.common.base.web.HttpResponse;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.retrofit.RetrofitFactory;
import com.lanlalin.common.utils.CommonHelper;
import com.lanlalin.common.utils.HttpUtils;
import com.lanlalin.common.utils.SharedUtils;
import com.lanlalin.greendao.entity.Dispatch;
import com.lanlalin.greendao.entity.MiniGameToken;
import com.lanlalin.indiegame.model.AccountViewModel;
import com.lanlalin.indiegame.entity.ResCheckEntity;
import com.lanlalin.indiegame.web.subscriber.ResponseSubscriber;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.schedulers.Schedulers;

public class GameWebApi {
    /**
     * Shared client for every request except the dispatcher call, which needs a per-token host.
     */
    private static final IGameApi gameApi =
        RetrofitFactory.create("https://mods.example", IGameApi.class);

    /**
     * Built with RetrofitFactory.cacheCreate and a cache setting of 3 * 60 = 180; the unit is
     * whatever cacheCreate expects.
     */
    private static final IGameApi cachedGameApi =
        RetrofitFactory.cacheCreate("https://mods.example", IGameApi.class,
            3 * 60L);

    /**
     * The cast in the chain below means the context must implement ActivityLifecycleProvider, or a
     * ClassCastException is thrown; the request is dropped once that activity is destroyed.
     */
    public static void getGameDetail(Context context, String gameId, OnResponseListener<Game> listener) {
        ReplyCommand retry = HttpUtils.getRetryCommand(listener, () -> retryGameDetail(context, gameId, listener));
        long userId = AccountViewModel.getInstance().userId.get();
        String token = AccountViewModel.getInstance().account.get();
        gameApi.gameDetail(gameId, CommonHelper.getLanguage(), userId, token)
            .compose(((com.trello.rxlifecycle.ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ResponseSubscriber<>(listener, retry));
    }

    /**
     * Polling works through retry(60), which resubscribes to the whole chain above it. Each retry
     * therefore fetches a fresh token and creates a new dispatcher. If the 60th retry also fails,
     * the error reaches ResponseSubscriber.
     */
    public static void requestDispatch(Context context, String gameId, OnResponseListener<Dispatch> listener) {
        ReplyCommand retry = HttpUtils.getRetryCommand(listener, () -> retryDispatch(context, gameId, listener));
        // A one-element array lets the lambdas share the token despite the effectively-final rule.
        // storeToken writes it before flatMap runs, and deliverDispatch reads it afterwards.
        final MiniGameToken[] miniGameToken = new MiniGameToken[1];
        long userId = AccountViewModel.getInstance().userId.get();
        String token = AccountViewModel.getInstance().account.get();

        String userName = AccountViewModel.getInstance().nickName.get();

        // Request body for newMiniGameDispatcher; the "rid" region is added later by storeToken.
        Map jsonMap = new HashMap();
        jsonMap.put("clz", 0);
        jsonMap.put("name", userName);
        jsonMap.put("pioneer", true);
        jsonMap.put("targetId", userId);
        // The stored engine version goes into the body as a long; the token request below casts
        // the same value to int.
        jsonMap.put("ever", SharedUtils.getLong(context, "blockManEngineVersion"));
        // The game engine's dispatcher (MiniGameDispatcher) asks this host for its game tokens.
        SharedUtils.putString(context, "block.man.base.url", "https://mods.example");

        // After the token is fetched, the dispatcher is polled every 5 seconds (up to 60 retries) until it succeeds.
        gameApi.miniGameToken(gameId, userId, (int) SharedUtils.getLong(context, "blockManEngineVersion"),CommonHelper.getCountry(), userId, token)
            .compose(((com.trello.rxlifecycle.ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.newThread())
            .doOnNext(resp -> notifyFailure(listener, (HttpResponse) resp))
            .filter(resp -> ((HttpResponse) resp).isSuccess())
            .doOnNext(resp -> storeToken(miniGameToken, jsonMap, (HttpResponse) resp))
            .flatMap(resp -> createDispatcher(jsonMap, userId, (HttpResponse) resp))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(resp -> deliverDispatch(miniGameToken, listener, (HttpResponse) resp))
            .filter(resp -> ((HttpResponse) resp).isFailed())
            .delay(5, TimeUnit.SECONDS)
            .doOnNext(resp -> checkDispatchCode((HttpResponse) resp))
            .retry(60)
            .filter(resp -> ((HttpResponse) resp).isSuccess())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ResponseSubscriber<Dispatch, HttpResponse<Dispatch>>(listener, retry) {
                @Override
                public boolean isCheckNetwork() {
                    return true;
                }
            });
    }

    /**
     * Forwards the response's code and message to the listener unchanged.
     */
    static void notifyError(OnResponseListener listener, HttpResponse resp) {
        listener.onError(resp.getCode(), resp.getMessage());
    }

    // Code 2 is turned into an error so that the retry operator polls again.
    static void checkDispatchCode(HttpResponse resp) {
        // Failed responses with any other code are not thrown, so they pass through and are then
        // dropped by the isSuccess filter, ending the chain without a retry.
        if (resp.getCode() == 2) {
            Throwable throwable = new Exception("get dispatch failed");
            throw Exceptions.propagate(throwable);
        }
    }

    /**
     * Builds a new client on the token's dispatch URL and passes the stored token with the body.
     * It returns that Observable, so flatMap continues with the dispatcher's response instead of
     * the token response.
     */
    private static Observable createDispatcher(Map jsonMap, long userId, HttpResponse resp) {
        IGameApi gameApi = RetrofitFactory.create(((MiniGameToken) resp.getData()).getDispUrl(), IGameApi.class);
        return gameApi.newMiniGameDispatcher(jsonMap, userId, ((MiniGameToken) resp.getData()).getToken());
    }

    /**
     * Runs for every dispatcher response, including failed polls. On success it copies the token's
     * signature and timestamp onto the Dispatch before handing it to the listener. Successful
     * responses are then removed by the isFailed filter, so the final subscriber never receives
     * them.
     */
    private static void deliverDispatch(MiniGameToken[] miniGameToken, OnResponseListener listener, HttpResponse resp) {
        if (resp.isSuccess() && resp.getData() != null) {
            Dispatch dispatch = (Dispatch) resp.getData();
            dispatch.signature = miniGameToken[0].getSignature();
            dispatch.timestamp = miniGameToken[0].getTimestamp();
            listener.onSuccess(dispatch);
        } else {
            listener.onError(resp.getCode(), resp.getMessage());
        }
    }

    /**
     * At this point the chain is still on the new thread, so the error is re-posted to the main
     * thread. The isSuccess filter that follows drops the failed response, so no dispatcher is
     * requested.
     */
    private static void notifyFailure(OnResponseListener listener, HttpResponse resp) {
        if (resp.isFailed()) {
            Observable.just(resp)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> notifyError(listener, response));
        }
    }

    /**
     * Must run before createDispatcher, because deliverDispatch later reads the token from the
     * array.
     */
    private static void storeToken(MiniGameToken[] miniGameToken, Map jsonMap, HttpResponse resp) {
        miniGameToken[0] = (MiniGameToken) resp.getData();
        jsonMap.put("rid", ((MiniGameToken) resp.getData()).getRegion());
    }

    /**
     * Takes no context, so unlike the other calls it is not tied to an activity lifecycle.
     */
    public static void checkResource(int type, OnResponseListener<ResCheckEntity> listener) {
        ReplyCommand retry = HttpUtils.getRetryCommand(listener, () -> retryCheckResource(type, listener));

        // Any ABI containing "x86" (for example "x86_64") maps to "x86"; everything else, such as
        // "arm64-v8a", is reported as "armeabi-v7a".
        String cpuAbi = Build.CPU_ABI.toLowerCase().contains("x86") ? "x86" : "armeabi-v7a";
        gameApi.resCheck(type, cpuAbi, AccountViewModel.getInstance().userId.get(),
            AccountViewModel.getInstance().account.get())
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ResponseSubscriber<>(listener, retry));
    }

    /**
     * Retry helpers re-enter the public methods, so each retry builds a new retry command and a
     * new request.
     */
    static void retryGameDetail(Context context, String gameId, OnResponseListener<Game> listener) {
        getGameDetail(context, gameId, listener);
    }

    static void retryDispatch(Context context, String gameId, OnResponseListener<Dispatch> listener) {
        requestDispatch(context, gameId, listener);
    }

    private static void retryCheckResource(int type, OnResponseListener<ResCheckEntity> listener) {
        checkResource(type, listener);
    }
}
