/*
 * Sends shop requests: a paged decoration list and a purchase of several decorations. Each public
 * method first wraps its own arguments in a retry action passed to HttpUtils.getRetryCommand,
 * reads user id and account from AccountViewModel, then subscribes on a new thread and delivers
 * results on the Android main thread. The package-private retry methods are the entry points those
 * actions call; they simply re-enter the public methods, so each retry builds a fresh retry
 * command of its own.
 */
package com.lanlalin.indiegame.web;

import android.content.Context;

import com.lanlalin.common.base.web.HttpResponse;
import com.lanlalin.common.base.web.IOnResponseAdapter;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.retrofit.RetrofitFactory;
import com.lanlalin.common.utils.CommonHelper;
import com.lanlalin.common.utils.HttpUtils;
import com.lanlalin.common.widget.rv.pagerv.PageData;
import com.lanlalin.indiegame.entity.BuyDressResponse;
import com.lanlalin.indiegame.entity.ShopDecorationInfo;
import com.lanlalin.indiegame.model.AccountViewModel;
import com.lanlalin.indiegame.web.adapter.ResponseAdapter;
import com.lanlalin.indiegame.web.subscriber.LoadingSubscriber;
import com.lanlalin.indiegame.web.subscriber.PageSubscriber;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @desc Provide internet requests related to shop from server
 */

public class ShopWebApi {
    /**
     * One Retrofit proxy, created when the class loads and shared by both requests.
     */
    private static final IShopApi shopApi = RetrofitFactory.create("https://mods.game.example", IShopApi.class);

    /**
     * @param type decoration type
     * @param typeFilter type filter
     * @param pageNumber current Page
     * @param pageSize  how many items each page
     * @param onResponseListener receives the result of the request
     */
    public static void getShopList( Context context, long type, int typeFilter, int pageNumber, final int pageSize, OnResponseListener<PageData<ShopDecorationInfo>> onResponseListener) {
        // Built before the request so a retry repeats these exact type, filter, page and size
        // values.
        ReplyCommand retryCommand = HttpUtils.getRetryCommand(onResponseListener, RetryShopListAction.create(context, type, typeFilter, pageNumber, pageSize, onResponseListener));
        long userId = AccountViewModel.getInstance().userId.get();
        String accessToken = AccountViewModel.getInstance().account.get();
        // The compose step casts context to ActivityLifecycleProvider, so context must implement
        // it or this throws ClassCastException; the subscription ends at the activity's DESTROY
        // event.
        shopApi.shopList(type, typeFilter, CommonHelper.getLanguage(), userId, accessToken, pageNumber, pageSize, "android")
                .compose(((com.trello.rxlifecycle.ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber(onResponseListener, retryCommand));
    }

    /**
     * @param decorations a list of decorations that user want to buy
     * @param onResponseListener receives the result of the request
     */
    public static void buyDecorations( Context context, List<Long> decorations, OnResponseListener<BuyDressResponse> onResponseListener) {
        ReplyCommand retryCommand = HttpUtils.getRetryCommand(onResponseListener, RetryBuyAction.create(context, decorations, onResponseListener));
        // No lifecycle binding here; context only reaches LoadingSubscriber.
        shopApi.buy(decorations, CommonHelper.getLanguage(), AccountViewModel.getInstance().userId.get(), AccountViewModel.getInstance().account.get())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingSubscriber<BuyDressResponse, HttpResponse<BuyDressResponse>>(context, onResponseListener, retryCommand) {
                    // Anonymous subclass supplies a ResponseAdapter typed for BuyDressResponse as
                    // the response adapter.
                    @Override
                    public IOnResponseAdapter<BuyDressResponse> getOnResponseAdapter() {
                        return new ResponseAdapter<>();
                    }
                });
    }

    static void retryShopList(Context context, long type, int typeFilter, int pageNumber, int pageSize, OnResponseListener listener) {
        getShopList(context, type, typeFilter, pageNumber, pageSize, listener);
    }

    /**
     * Raw list is passed on as List<Long> through an unchecked conversion, so its elements should
     * be Long ids.
     */
    static void retryBuyDecorations(Context context, List list, OnResponseListener listener) {
        buyDecorations(context, list, listener);
    }
}
