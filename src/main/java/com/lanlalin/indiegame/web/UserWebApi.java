/*
 * Wraps the account endpoints of IUserApi in RxJava calls that share one shape. Each call builds
 * the request from its arguments, plus the user id and account read from AccountViewModel or the
 * device id and signature from CommonHelper. It binds the request to the activity lifecycle,
 * subscribes on a new thread and delivers the result on the main thread. Two static Retrofit
 * clients are shared: userApi for account calls, publicUserApi for banners and app config. Where a
 * retry is offered, HttpUtils gets a lambda that re-enters the same public method, so each retry
 * rebuilds the request and its own retry command.
 */
package com.lanlalin.indiegame.web;

import android.content.Context;

import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.entity.AuthTokenResponse;
import com.lanlalin.common.retrofit.RetrofitFactory;
import com.lanlalin.common.utils.CommonHelper;
import com.lanlalin.common.utils.HttpUtils;
import com.lanlalin.greendao.entity.User;
import com.lanlalin.indiegame.config.APIUrl;
import com.lanlalin.indiegame.entity.AppConfig;
import com.lanlalin.indiegame.entity.BannerInfo;
import com.lanlalin.indiegame.entity.ChangePasswordForm;
import com.lanlalin.indiegame.entity.EmailBindForm;
import com.lanlalin.indiegame.entity.LoginRegisterAccountForm;
import com.lanlalin.indiegame.entity.SetPasswordForm;
import com.lanlalin.indiegame.model.AccountViewModel;
import com.lanlalin.indiegame.web.subscriber.LoadingListSubscriber;
import com.lanlalin.indiegame.web.subscriber.LoadingSubscriber;
import com.lanlalin.indiegame.web.subscriber.ResponseSubscriber;
import com.lanlalin.indiegame.web.subscriber.SimpleSubscriber;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserWebApi {

    /**
     * Used by every call except loadBannerList and loadAppConfig; created once when the class
     * loads.
     */
    private static final IUserApi userApi = RetrofitFactory.create("https://mods.gamestudio.example", IUserApi.class);
    /**
     * The same interface on the public base URL, used only for the banner list and app config.
     */
    private static final IUserApi publicUserApi = RetrofitFactory.create(APIUrl.PUBLIC_BASE_URL, IUserApi.class);

    /**
     * Every method except requestAuthToken casts the context to ActivityLifecycleProvider, so a
     * context that does not implement it throws ClassCastException before any request is sent.
     */
    public static void getAuthToken(final Context context, final OnResponseListener<AuthTokenResponse> listener) {
        // retry(2) resubscribes after each of up to two errors, so the request is tried at most
        // three times before the error reaches the LoadingSubscriber, which gets no retry command.
        userApi.authToken(AccountViewModel.getInstance().userId.get(), CommonHelper.getAndroidId(context), CommonHelper.getSignature(context))
                .compose(((ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(2)
                .subscribe(new LoadingSubscriber<>(context, listener, null));
    }

    public static void registerUser(final Context context, User user, final OnResponseListener<User> listener) {
        // The lambda calls registerUser again through registerUserWithRetry, so a retry resends
        // the same User object with user id and account reread at that moment.
        ReplyCommand retry = HttpUtils.getRetryCommand(listener, () -> UserWebApi.registerUserWithRetry(context, user, listener));
        userApi.userRegister(user, AccountViewModel.getInstance().userId.get(), AccountViewModel.getInstance().account.get())
                .compose(((ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingSubscriber<>(context, listener, retry));
    }

    public static void modifyPassword(final Context context, ChangePasswordForm form, final OnResponseListener listener) {
        // Same retry shape as registerUser, but the outcome goes to a ResponseSubscriber.
        ReplyCommand retry = HttpUtils.getRetryCommand(listener, () -> UserWebApi.modifyPasswordWithRetry(context, form, listener));
        userApi.modifyPassword(form, AccountViewModel.getInstance().userId.get(), AccountViewModel.getInstance().account.get())
                .compose(((ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<>(listener, retry));
    }

    public static void login(final Context context, LoginRegisterAccountForm form, final OnResponseListener<User> listener) {
        // No retry command is built; the request sends the device id and signature instead of the
        // stored user id and account.
        userApi.login(form, CommonHelper.getAndroidId(context), CommonHelper.getSignature(context))
                .compose(((ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<>(listener));
    }

    public static void sendEmailCode(final Context context, String email, final OnResponseListener listener) {
        // A retry resends the same email address through sendEmailCodeWithRetry.
        ReplyCommand retry = HttpUtils.getRetryCommand(listener, () -> UserWebApi.sendEmailCodeWithRetry(context, email, listener));
        userApi.sendEmailCode(email, AccountViewModel.getInstance().userId.get(), AccountViewModel.getInstance().account.get())
                .compose(((ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<>(listener, retry));
    }

    public static void bindOrUnbindEmail(final Context context, String action, EmailBindForm form, final OnResponseListener listener) {
        // The lambda keeps the original action string, so a retried call takes the same branch as
        // the first one.
        ReplyCommand retry = HttpUtils.getRetryCommand(listener, () -> UserWebApi.bindOrUnbindEmailWithRetry(context, action, form, listener));
        // Only the exact string "email.bind" selects binding; any other value unbinds, and a null
        // action throws NullPointerException before any request.
        if (action.equals("email.bind")) {
            userApi.bindEmail(form, AccountViewModel.getInstance().userId.get(), AccountViewModel.getInstance().account.get())
                    .compose(((ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber<>(listener, retry));
        } else {
            // The form argument is not used in this branch; only values read from AccountViewModel
            // are sent.
            userApi.unbindEmail(AccountViewModel.getInstance().userId.get(), AccountViewModel.getInstance().userId.get(), AccountViewModel.getInstance().account.get())
                    .compose(((ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber<>(listener, retry));
        }
    }

    public static void loadBannerList(final Context context, boolean isProgress, final OnResponseListener<List<BannerInfo>> listener) {
        // isProgress is only forwarded to LoadingListSubscriber, and no retry command is offered.
        publicUserApi.moreDialogBanner()
                .compose(((ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingListSubscriber<>(context, listener, null, isProgress));
    }

    public static void setPassword(final Context context, boolean isProgress, SetPasswordForm form, final OnResponseListener listener) {
        // The lambda captures isProgress and form, so a retry repeats both unchanged.
        ReplyCommand retry = HttpUtils.getRetryCommand(listener, () -> UserWebApi.setPasswordWithRetry(context, isProgress, form, listener));
        // The only request here that sends both the device id and signature and the stored user id
        // and account.
        userApi.setPassword(form, CommonHelper.getAndroidId(context), CommonHelper.getSignature(context), AccountViewModel.getInstance().userId.get(), AccountViewModel.getInstance().account.get())
                .compose(((ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingSubscriber<>(context, listener, retry, isProgress));
    }

    public static void requestAuthToken(final Context context, final OnResponseListener<AuthTokenResponse> listener) {
        // Runs without bindUntilEvent, so the subscription is not cut when the activity is
        // destroyed and the context is never cast; unlike getAuthToken, it also makes a single
        // attempt.
        userApi.authToken(AccountViewModel.getInstance().userId.get(), CommonHelper.getAndroidId(context), CommonHelper.getSignature(context))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingSubscriber<>(context, listener, null));
    }

    public static void resetPassword(final Context context, String email, final OnResponseListener listener) {
        // Sends only the email address, with no user or device values and no retry command.
        userApi.resetPassword(email)
                .compose(((ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingSubscriber<>(context, listener, null));
    }

    public static void renewToken(final Context context, final OnResponseListener<AuthTokenResponse> listener) {
        // As in getAuthToken, retry(2) allows up to three attempts before the error is delivered
        // to the subscriber.
        userApi.renew(CommonHelper.getAndroidId(context), CommonHelper.getSignature(context))
                .compose(((ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(2)
                .subscribe(new LoadingSubscriber<>(context, listener, null));
    }

    /**
     * Target of the registerUser retry lambda; it re-enters registerUser with the captured
     * arguments.
     */
    private static void registerUserWithRetry(Context context, User user, OnResponseListener listener) {
        registerUser(context, user, listener);
    }

    private static void modifyPasswordWithRetry(Context context, ChangePasswordForm form, OnResponseListener listener) {
        modifyPassword(context, form, listener);
    }

    private static void bindOrUnbindEmailWithRetry(Context context, String action, EmailBindForm form, OnResponseListener listener) {
        bindOrUnbindEmail(context, action, form, listener);
    }

    public static void updateUserInfo(Context context, OnResponseListener<User> listener) {
        // A retry calls updateUserInfo again, which reads user id and account afresh and builds a
        // new retry command.
        ReplyCommand retry = HttpUtils.getRetryCommand(listener, () -> UserWebApi.updateUserInfoWithRetry(context, listener));
        userApi.updateUserInfo(AccountViewModel.getInstance().userId.get(), AccountViewModel.getInstance().account.get())
                .compose(((ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<>(listener, retry));
    }

    private static void setPasswordWithRetry(Context context, boolean isProgress, SetPasswordForm form, OnResponseListener listener) {
        setPassword(context, isProgress, form, listener);
    }

    /**
     * Package-private rather than private, so other classes in this package can call it as well as
     * the retry lambda.
     */
    static void sendEmailCodeWithRetry(Context context, String email, OnResponseListener listener) {
        sendEmailCode(context, email, listener);
    }

    public static void loadAppConfig(Context context, OnResponseListener<AppConfig> listener) {
        // Goes through the public client, and the result reaches a ResponseSubscriber with no
        // retry.
        publicUserApi.loadAppConfig()
                .compose(((ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<>(listener, null));
    }

    static void updateUserInfoWithRetry(Context context, OnResponseListener listener) {
        updateUserInfo(context, listener);
    }

    public static void countDaily(Context context, OnResponseListener listener) {
        // The first argument is a fixed string literal, so only the device id varies between
        // calls.
        userApi.countDaily("skywar", CommonHelper.getAndroidId(context))
                .compose(((ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<>(listener, null));
    }
}
