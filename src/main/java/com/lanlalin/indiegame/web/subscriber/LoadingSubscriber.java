/*
 * Wraps a single-object request in the shared loading dialog when asked to. onStart shows the
 * dialog, and onNext or onError dismisses it before the parent handles the result. isCheckNetwork
 * is inherited, so it stays false.
 */
package com.lanlalin.indiegame.web.subscriber;

import android.content.Context;

import com.lanlalin.common.base.web.HttpResponse;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.indiegame.utils.DialogManager;

public class LoadingSubscriber<T, R extends HttpResponse<T>> extends ResponseSubscriber<T, R> {

    private Context context;
    private boolean showLoading;

    /**
     * This constructor leaves showLoading at its default of false, so no dialog is ever shown or
     * dismissed.
     */
    public LoadingSubscriber(Context context, OnResponseListener<T> listener, ReplyCommand command) {
        super(listener, command);
        this.context = context;
    }

    public LoadingSubscriber(Context context, OnResponseListener<T> listener, ReplyCommand command, boolean showLoadingDialog) {
        super(listener, command);
        this.context = context;
        this.showLoading = showLoadingDialog;
    }

    @Override
    public void onError(Throwable e) {
        if (showLoading)
            DialogManager.getInstance().dismissLoadingDialog();
        super.onError(e);
    }

    @Override
    public void onNext(R tBaseResponse) {
        if (showLoading)
            DialogManager.getInstance().dismissLoadingDialog();
        // Unlike LoadingListSubscriber, this passes every response code on to the parent.
        super.onNext(tBaseResponse);
    }

    @Override
    public void onStart() {
        if (showLoading)
            DialogManager.getInstance().showLoadingDialog(context);
        super.onStart();
    }
}
