/*
 * Fetches the latest app version from the public base URL and hands the result to the listener
 * through a ResponseSubscriber that gets no retry command.
 */
package com.lanlalin.indiegame.web;

import android.content.Context;

import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.retrofit.RetrofitFactory;
import com.lanlalin.indiegame.config.APIUrl;
import com.lanlalin.indiegame.entity.LatestVersion;
import com.lanlalin.indiegame.web.subscriber.ResponseSubscriber;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AppVersionApi {

    /**
     * Built once when the class loads and shared by every call.
     */
    private static final IVersionApi versionApi = RetrofitFactory.create(APIUrl.PUBLIC_BASE_URL, IVersionApi.class);

    public static void loadAppVersion(Context context, OnResponseListener<LatestVersion> listener){
        // The context must implement ActivityLifecycleProvider or the cast throws; the request
        // runs on the io scheduler, is dropped on DESTROY, and results arrive on the main thread.
        versionApi.checkAppVersion()
                .compose(((ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<>(listener, null));
    }
}
