package com.lanlalin.indiegame.web;

import android.content.Context;

import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.retrofit.RetrofitFactory;
import com.lanlalin.common.utils.CommonHelper;
import com.lanlalin.common.utils.HttpUtils;
import com.lanlalin.indiegame.entity.BuyParam;
import com.lanlalin.indiegame.entity.ProductEntity;
import com.lanlalin.indiegame.entity.RechargeEntity;
import com.lanlalin.indiegame.entity.ThirdPayResponse;
import com.lanlalin.indiegame.model.AccountViewModel;
import com.lanlalin.indiegame.web.subscriber.ListSubscriber;
import com.lanlalin.indiegame.web.subscriber.ResponseSubscriber;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayWebApi {
    /**
     * A shared payment API proxy, created once when the class loads.
     */
    private static final IPayApi payApi = RetrofitFactory.create("https://mods.game.example", IPayApi.class);

    /**
     * Get the user's money from the server, only when the user is logged in
     * @param onResponseListener receives the result of the request
     */
    public static void updateMoney(Context context, OnResponseListener<RechargeEntity> onResponseListener) {
        // The retry command calls updateMoney again, so it is subject to the same logged-in check.
        ReplyCommand retryCommand = HttpUtils.getRetryCommand(onResponseListener, RetryUpdateMoneyAction.create(context, onResponseListener));
        // When logged out, nothing is sent and the listener is never called.
        if (AccountViewModel.getInstance().loggedIn.get()) {
            payApi.updateMoney(AccountViewModel.getInstance().userId.get(), AccountViewModel.getInstance().account.get())
                    .compose(((com.trello.rxlifecycle.ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber(onResponseListener, retryCommand));
        }
    }

    /**
     * Recharge user`s  account
     * @param buyParam the purchase parameters
     *  @param onResponseListener receives the result of the request
     */
    public static void recharge(Context context, BuyParam buyParam, OnResponseListener<RechargeEntity> onResponseListener) {
        // The retry resends the same BuyParam instance.
        ReplyCommand retryCommand = HttpUtils.getRetryCommand(onResponseListener, RetryRechargeAction.create(context, buyParam, onResponseListener));
        // "skywar" is sent as-is on every recharge.
        payApi.recharge(buyParam, "skywar", AccountViewModel.getInstance().userId.get(), AccountViewModel.getInstance().account.get())
                .compose(((com.trello.rxlifecycle.ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(onResponseListener, retryCommand));
    }

    /**
     * Get the third-party payment list for the region part of the current language
     * @param productId the product to pay for
     * @param onResponseListener receives the result of the request
     */
    public static void getThirdPartPayList(Context context, String productId, OnResponseListener<ThirdPayResponse> onResponseListener) {
        ReplyCommand retryCommand = HttpUtils.getRetryCommand(onResponseListener, RetryThirdPayListAction.create(context, productId, onResponseListener));
        // Keeps the part after the first underscore; "en_US" gives "US", and "en_" (a locale with
        // no region) gives "".
        String region = CommonHelper.getLanguage().split("_", -1)[1];
        payApi.showThirdPartPayList(region, productId, AccountViewModel.getInstance().userId.get(), AccountViewModel.getInstance().account.get())
                .compose(((com.trello.rxlifecycle.ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(onResponseListener, retryCommand));
    }

    /**
     * Get product list from the server
     * @param onResponseListener receives the result of the request
     */
    public static void getProducts(Context context, OnResponseListener<List<ProductEntity>> onResponseListener) {
        ReplyCommand retryCommand = HttpUtils.getRetryCommand(onResponseListener, RetryProductsAction.create(context, onResponseListener));
        // "cube" is sent as-is on every product request. The result goes through ListSubscriber as
        // a list.
        payApi.productsList("cube", AccountViewModel.getInstance().userId.get(), AccountViewModel.getInstance().account.get())
                .compose(((com.trello.rxlifecycle.ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListSubscriber(onResponseListener, retryCommand));
    }

    /**
     * Entry points used by the retry actions; each one reissues the public call with the same
     * arguments.
     */
    static void retryRecharge(Context context, BuyParam param, OnResponseListener listener) {
        recharge(context, param, listener);
    }

    static void retryThirdPayList(Context context, String productId, OnResponseListener listener) {
        getThirdPartPayList(context, productId, listener);
    }

    static void retryGetProducts(Context context, OnResponseListener listener) {
        getProducts(context, listener);
    }

    static void retryUpdateMoney(Context context, OnResponseListener listener) {
        updateMoney(context, listener);
    }
}
