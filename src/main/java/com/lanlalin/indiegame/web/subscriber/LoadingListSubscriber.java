/*
 * A list subscriber that can wrap a request in the shared loading dialog. onStart shows the
 * dialog, and both onNext and onError dismiss it before handing on to ResponseSubscriber. When
 * showLoading is false, no dialog is involved and the subscriber still drops the four codes
 * handled in onNext.
 */
package com.lanlalin.indiegame.web.subscriber;

import android.content.Context;
import android.util.Log;

import com.lanlalin.common.base.web.HttpResponse;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.indiegame.utils.DialogManager;

import java.util.List;

public class LoadingListSubscriber<T, R extends HttpResponse<List<T>>> extends ResponseSubscriber<List<T>, R> {

    /**
     * Held only so onStart can pass it to showLoadingDialog.
     */
    private Context context;
    private boolean showLoading;

    public LoadingListSubscriber(Context context, OnResponseListener<List<T>> listener, ReplyCommand command, boolean showLoadingDialog) {
        super(listener, command);
        this.context = context;
        this.showLoading = showLoadingDialog;
    }

    @Override
    public boolean isCheckNetwork() {
        return false;
    }

    @Override
    public void onError(Throwable e) {
        if (showLoading)
            DialogManager.getInstance().dismissLoadingDialog();
        super.onError(e);
    }

    @Override
    public void onNext(R tBaseResponse) {
        // Dismissal runs before the code check, so the dialog also closes for the dropped codes
        // 1004 to 1007.
        if (showLoading)
            DialogManager.getInstance().dismissLoadingDialog();

        // These codes are only logged and not passed on to the listener
        switch (tBaseResponse.getCode()) {
            case 1004:
                Log.e("onNext", "");
                break;
            case 1005:
                Log.e("onNext", "");
                break;
            case 1006:
                Log.e("onNext", "");
                break;
            case 1007:
                Log.e("onNext", "");
                break;
            default:
                super.onNext(tBaseResponse);
                break;
        }
    }

    @Override
    public void onStart() {
        // The dialog is shown before the parent's onStart runs.
        if (showLoading)
            DialogManager.getInstance().showLoadingDialog(context);
        super.onStart();
    }
}
