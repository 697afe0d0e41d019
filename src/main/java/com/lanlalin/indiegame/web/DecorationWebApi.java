package com.lanlalin.indiegame.web;

import android.content.Context;

import com.lanlalin.common.base.web.HttpResponse;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.retrofit.RetrofitFactory;
import com.lanlalin.common.utils.CommonHelper;
import com.lanlalin.common.utils.HttpUtils;
import com.lanlalin.indiegame.entity.DressItem;
import com.lanlalin.indiegame.model.AccountViewModel;
import com.lanlalin.indiegame.web.subscriber.ListSubscriber;
import com.lanlalin.indiegame.web.subscriber.LoadingSubscriber;
import com.lanlalin.indiegame.web.subscriber.ResponseSubscriber;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @desc Provide internet requests related to decorations from server
 */
public class DecorationWebApi {
    /**
     * One proxy is built when the class loads and is shared by every decoration request; all of
     * them go to this host.
     */
    private static final IDecorationApi decorationApi = RetrofitFactory.create("https://mods.game.example", IDecorationApi.class);

    /**
     * Get list of all decorations belongs to a type of user
     *
     * @param type       decoration type
     * @param onResponseListener receives the result of the request
     */
    public static void getDressList(Context context, long type, OnResponseListener<List<DressItem>> onResponseListener) {
        // The retry command replays this call with the same context, type and listener. It is
        // built before the request so the subscriber can offer it on failure.
        ReplyCommand retryCommand = HttpUtils.getRetryCommand(onResponseListener, RetryDressListAction.create(context, type, onResponseListener));
        long userId = AccountViewModel.getInstance().userId.get();
        String account = AccountViewModel.getInstance().account.get();
        // The context must implement the lifecycle interface used in the cast, or a
        // ClassCastException is thrown. The request is dropped when the activity reaches DESTROY.
        // Work runs on a new thread and results reach the listener on the main thread.
        decorationApi.dressList(type, CommonHelper.getLanguage(), userId, account)
                .compose(((com.trello.rxlifecycle.ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListSubscriber(onResponseListener, retryCommand));
    }

    /**
     * Get list of decorations which user is using
     *
     * @param onResponseListener receives the result of the request
     */
    public static void getUsingList(Context context, OnResponseListener<List<DressItem>> onResponseListener) {
        // The retry command replays getUsingList with the same context and listener.
        ReplyCommand retryCommand = HttpUtils.getRetryCommand(onResponseListener, RetryUsingListAction.create(context, onResponseListener));
        long userId = AccountViewModel.getInstance().userId.get();
        String accessToken = AccountViewModel.getInstance().account.get();
        // The trailing 0 is sent as it stands on every call.
        decorationApi.isUsingList(CommonHelper.getLanguage(), userId, accessToken, 0)
                .compose(((com.trello.rxlifecycle.ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListSubscriber(onResponseListener, retryCommand));
    }

    /**
     * use a list of decorations
     *
     * @param decorations       a list of decorations that user want to use
     * @param onResponseListener  receives the result of the request
     */
    public static void useDecorations(Context context, List<Long> decorations, OnResponseListener onResponseListener) {
        // The retry command reuses the same list instance, so changes made to it before a retry
        // are sent again.
        ReplyCommand retryCommand = HttpUtils.getRetryCommand(onResponseListener, RetryUseDecorationsAction.create(context, decorations, onResponseListener));
        long userId = AccountViewModel.getInstance().userId.get();
        String accessToken = AccountViewModel.getInstance().account.get();
        // LoadingSubscriber also takes the context, unlike the list and response subscribers.
        decorationApi.useDecorationList(userId, accessToken, CommonHelper.getLanguage(), decorations)
                .compose(((com.trello.rxlifecycle.ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingSubscriber(context, onResponseListener, retryCommand));
    }

    /**
     * Get `dress list`, then get the vip dresses of the same type and append the dress list to them.
     *
     * @param type              decoration type; type 3 gets a placeholder item when no vip dress is returned
     * @param onResponseListener receives the result of the request
     */
    public static void getDressListWithUsage(Context context, long type, OnResponseListener<List<DressItem>> onResponseListener) {
        // The retry command repeats the whole two-step fetch, not just the failed step.
        ReplyCommand retryCommand = HttpUtils.getRetryCommand(onResponseListener, RetryDressListWithUsageAction.create(context, type, onResponseListener));
        long userId = AccountViewModel.getInstance().userId.get();
        String account = AccountViewModel.getInstance().account.get();
        // Created fresh for each call. It carries the plain dress list from the first response to
        // the merge step after the vip request.
        final List<DressItem> temp = new ArrayList<>();
        // Order matters. The dress list is stored in temp, then replaced by the vip request, then
        // appended after the vip items. The listener gets the vip response with the dress items at
        // its end.
        decorationApi.dressList(type, CommonHelper.getLanguage(), userId, account)
                .compose(((com.trello.rxlifecycle.ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.newThread())
                .doOnNext(ListResponseConsumer.create(temp))
                .flatMap(VipDressMapper.create(type, userId, account))
                .doOnNext(AddDressesConsumer.create(type, temp))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListSubscriber(onResponseListener, retryCommand));
    }

    /**
     * use a decoration
     *
     * @param decorationId       decoration to use
     * @param onResponseListener receives the result of the request
     */
    public static void useDecoration(Context context, long decorationId, OnResponseListener<DressItem> onResponseListener) {
        // The retry command replays useDecoration with the same decoration value and listener.
        ReplyCommand retryCommand = HttpUtils.getRetryCommand(onResponseListener, RetryUseDecorationAction.create(context, decorationId, onResponseListener));
        long userId = AccountViewModel.getInstance().userId.get();
        String account = AccountViewModel.getInstance().account.get();
        decorationApi.useDecoration(decorationId, CommonHelper.getLanguage(), userId, account)
                .compose(((com.trello.rxlifecycle.ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(onResponseListener, retryCommand));
    }

    /**
     * remove a decoration
     *
     * @param decorationId       decoration to remove
     * @param onResponseListener receives the result of the request
     */
    public static void removeDecoration(Context context, long decorationId, OnResponseListener onResponseListener) {
        // Unlike the other requests, this one sends no language.
        ReplyCommand retryCommand = HttpUtils.getRetryCommand(onResponseListener, RetryRemoveDecorationAction.create(context, decorationId, onResponseListener));
        long userId = AccountViewModel.getInstance().userId.get();
        String account = AccountViewModel.getInstance().account.get();
        decorationApi.removeDecoration(decorationId, userId, account)
                .compose(((com.trello.rxlifecycle.ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(onResponseListener, retryCommand));
    }

    /**
     * @param dressItems list that collects the response data
     * @param response HttpResponse<List<DressItem>>
     */
    static void addResponseData(List<DressItem> dressItems, HttpResponse<List<DressItem>> response) {
        if (response.isSuccess() && response.getData() != null) {
            dressItems.addAll(response.getData());
        }
    }


    /**
     * @param type decoration type
     * @param userId {@link com.lanlalin.indiegame.model.AccountViewModel.userId}
     * @param account {@link com.lanlalin.indiegame.model.AccountViewModel.account}
     * @param response HttpResponse<List<DressItem>>
     * @return Observable<HttpResponse<List<DressItem>>>
     */
    static Observable<HttpResponse<List<DressItem>>> getVipDress(long type, long userId, String account, HttpResponse<List<DressItem>> response) {
        return decorationApi.vipDress(type, CommonHelper.getLanguage(), userId, account);
    }

    /**
     * @param dressItems dresses to append to the response data
     * @param response HttpResponse<List<DressItem>>
     */
    static void addDressesToResponse(long type, List<DressItem> dressItems, HttpResponse<List<DressItem>> response) {
        if (response.isSuccess() && response.getData() != null) {
            // no vip dress of type 3: put a placeholder crown first
            if (response.getData().size() == 0 && type == 3L) {
                DressItem item = new DressItem();
                item.setIconUrl("http://static.game.example/images/crown/no_vip_crown.png");
                item.setId(-1L);
                response.getData().add(0, item);
                response.getData().addAll(dressItems);
            } else {
                response.getData().addAll(dressItems);
            }
        }
    }

    /**
     * Entry points used by the retry factories; each one reissues the public call with the same
     * arguments.
     */
    static void retryUsingList(Context context, OnResponseListener listener) {
        getUsingList(context, listener);
    }

    static void retryUseDecorations(Context context, List list, OnResponseListener listener) {
        useDecorations(context, list, listener);
    }

    static void retryRemoveDecoration(Context context, long decorationId, OnResponseListener listener) {
        removeDecoration(context, decorationId, listener);
    }

    static void retryUseDecoration(Context context, long decorationId, OnResponseListener listener) {
        useDecoration(context, decorationId, listener);
    }

    static void retryDressListWithUsage(Context context, long type, OnResponseListener listener) {
        getDressListWithUsage(context, type, listener);
    }

    static void retryDressList(Context context, long type, OnResponseListener listener) {
        getDressList(context, type, listener);
    }
}
