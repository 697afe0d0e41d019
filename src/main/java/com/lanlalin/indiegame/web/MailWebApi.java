/*
 * Sends mailbox requests for the current account: operate on mails, fetch an attachment, check for
 * new mail, and list mails. Every request takes the user id and token from AccountViewModel and
 * runs on the io scheduler. Results are delivered on the main thread, and each request is cut off
 * when the activity passed as context is destroyed. The context must implement
 * ActivityLifecycleProvider for that cast to succeed. Each call also builds a retry command that
 * repeats the same request.
 */
package com.lanlalin.indiegame.web;

import android.content.Context;

import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.retrofit.RetrofitFactory;
import com.lanlalin.common.utils.HttpUtils;
import com.lanlalin.indiegame.model.AccountViewModel;
import com.lanlalin.indiegame.entity.MailInfo;
import com.lanlalin.indiegame.web.subscriber.ListSubscriber;
import com.lanlalin.indiegame.web.subscriber.ResponseSubscriber;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MailWebApi {
    /**
     * Single client shared by all four requests.
     */
    private static final IMailBoxApi mailApi =
        RetrofitFactory.create("https://mods.example", IMailBoxApi.class);

    /**
     * The mode and the array of mail ids are passed to mailOperation unchanged. The retry lambda
     * calls operateMail itself, so every retry creates a new retry command as well.
     */
    public static void operateMail(Context context, int mode, Long[] email, OnResponseListener listener) {
        ReplyCommand retry = HttpUtils.getRetryCommand(listener, () -> operateMail(context, mode, email, listener));
        long userId = AccountViewModel.getInstance().userId.get();
        String token = AccountViewModel.getInstance().account.get();
        mailApi.mailOperation(mode, email, userId, token)
            .compose(((com.trello.rxlifecycle.ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ResponseSubscriber<>(listener, retry));
    }

    /**
     * The retry action comes from RetryAttachmentAction.create with the same context, id and
     * listener, rather than from a lambda.
     */
    public static void getAttachment(Context context, long emailId, OnResponseListener listener) {
        ReplyCommand retry = HttpUtils.getRetryCommand(listener, RetryAttachmentAction.create(context, emailId, listener));
        mailApi.getAttachment(emailId, AccountViewModel.getInstance().userId.get(),
            AccountViewModel.getInstance().account.get())
            .compose(((com.trello.rxlifecycle.ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ResponseSubscriber<>(listener, retry));
    }

    /**
     * Same pattern as getAttachment, with its retry action built by RetryHasNewEmailAction.create.
     */
    public static void hasNewEmail(Context context, OnResponseListener<Boolean> listener) {
        ReplyCommand replyCommand = HttpUtils.getRetryCommand(listener, RetryHasNewEmailAction.create(context, listener));
        mailApi.hasNewEmail(AccountViewModel.getInstance().userId.get(), AccountViewModel.getInstance().account.get())
            .compose(((com.trello.rxlifecycle.ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ResponseSubscriber<>(listener, replyCommand));
    }

    /**
     * Uses ListSubscriber rather than ResponseSubscriber because the result is a List of MailInfo.
     */
    public static void getMailList(Context context, OnResponseListener<List<MailInfo>> listener) {
        ReplyCommand replyCommand = HttpUtils.getRetryCommand(listener, () -> retryMailListLater(context, listener));
        mailApi.mailList(AccountViewModel.getInstance().userId.get(), AccountViewModel.getInstance().account.get())
            .compose(((com.trello.rxlifecycle.ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ListSubscriber<>(listener, replyCommand));
    }

    /**
     * Re-issues the attachment request with the same context, id and listener.
     */
    static void retryAttachment(Context context, long id, OnResponseListener listener) {
        getAttachment(context, id, listener);
    }

    static void retryMailList(Context context, OnResponseListener listener) {
        getMailList(context, listener);
    }

    static void retryHasNewEmail(Context context, OnResponseListener listener) {
        hasNewEmail(context, listener);
    }

    /**
     * Calls getMailList right away with no delay, exactly like retryMailList; this is the variant
     * the mail-list retry command actually uses.
     */
    static void retryMailListLater(Context context, OnResponseListener listener) {
        getMailList(context, listener);
    }
}
