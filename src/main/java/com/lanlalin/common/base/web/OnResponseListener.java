package com.lanlalin.common.base.web;

/**
 * Result of a web call: onSuccess with the envelope's data when its code is success, onError with
 * the envelope's code and message otherwise, onServerError with an HTTP status or a transport code
 * (10000 no connection, 10001 timeout, 10002 other).
 */
public abstract class OnResponseListener<T> {

    /**
     * data may be null when a success envelope carries none.
     */
    public abstract void onSuccess(T data);

    public abstract void onError(int code, String message);

    /**
     * Gets an HTTP status or 10000 to 10002. These do not overlap with HTTP statuses.
     */
    public abstract void onServerError(int code);

    /**
     * Called before a failed request is run again (after a token refresh).
     */
    public void retry() {
    }
}
