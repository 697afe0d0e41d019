package com.lanlalin.common.base.web;

import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.utils.NetworkUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Delivers a web call's envelope to its listener: code 1 to onSuccess with the data, any other code
 * to onError with the code and message (or through the response adapter when one is given).
 * Transport failures go to onServerError: the HTTP status, 10000 for no connection, 10001 for a
 * timeout or a runtime failure, 10002 for anything else.
 */
public class BaseSubscriber<T, R extends HttpResponse<T>> extends Subscriber<R> {

    public static final int CODE_NO_CONNECTION = 10000;
    public static final int CODE_TIMEOUT = 10001;
    public static final int CODE_UNKNOWN = 10002;

    private OnResponseListener<T> listener;

    public BaseSubscriber(OnResponseListener<T> listener) {
        this.listener = listener;
    }

    /**
     * When true, the request is dropped before it starts if there is no network connection, and
     * the listener gets onServerError(10000).
     */
    public boolean isCheckNetwork() {
        // Off by default; a subclass returns true to turn the check on.
        return false;
    }

    /**
     * Returns the adapter that hands replies to the listener; null keeps the default delivery.
     */
    public IOnResponseAdapter<T> getOnResponseAdapter() {
        return null;
    }

    @Override
    public void onStart() {
        // Unsubscribing here, before the source starts, cancels the request. The listener gets
        // only 10000.
        if (isCheckNetwork() && !NetworkUtil.isNetworkConnected(BaseApplication.getContext())) {
            unsubscribe();
            if (listener != null) {
                listener.onServerError(CODE_NO_CONNECTION);
            }
        }
    }

    @Override
    public void onNext(R response) {
        // With no listener, every reply and failure is dropped.
        if (listener == null) {
            return;
        }
        IOnResponseAdapter<T> adapter = getOnResponseAdapter();
        if (adapter != null) {
            // With an adapter the code is not checked here. The adapter alone decides what the
            // listener gets.
            adapter.onResponse(listener, response);
        } else if (response.isSuccess()) {
            listener.onSuccess(response.getData());
        } else {
            listener.onError(response.getCode(), response.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        if (listener == null) {
            return;
        }
        // A reply with an error status maps to that status, e.g. 404 or 500.
        if (e instanceof HttpException) {
            listener.onServerError(((HttpException) e).code());
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            listener.onServerError(CODE_NO_CONNECTION);
        } else if (e instanceof SocketTimeoutException || e instanceof RuntimeException) {
            // Any other RuntimeException, not only a timeout, is reported as 10001.
            listener.onServerError(CODE_TIMEOUT);
        } else {
            listener.onServerError(CODE_UNKNOWN);
        }
    }

    /**
     * Nothing happens on completion; the listener hears only of onNext or onError.
     */
    @Override
    public void onCompleted() {
    }
}
