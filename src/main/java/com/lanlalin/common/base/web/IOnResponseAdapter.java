package com.lanlalin.common.base.web;

/**
 * Hands a server reply to its listener in place of the subscriber's default (success code to
 * onSuccess, any other code to onError).
 */
public interface IOnResponseAdapter<T> {

    /**
     * Gets the envelope whatever its code. Nothing reaches the listener unless this calls it.
     */
    void onResponse(OnResponseListener<T> listener, HttpResponse<T> response);
}
