package com.lanlalin.common.base.web;

/**
 * A listener that also receives the data a failed response carries.
 */
public abstract class OnResponseDataListener<T> extends OnResponseListener<T> {

    /**
     * Only a response adapter calls this; the subscriber's default delivery calls onError.
     */
    public abstract void onErrorWithData(int code, String message, T data);
}
