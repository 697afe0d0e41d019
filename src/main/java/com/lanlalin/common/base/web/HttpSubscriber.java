package com.lanlalin.common.base.web;

/**
 * A subscriber with the base delivery only: no token refresh on a 401, every failure reaches the
 * listener.
 */
public class HttpSubscriber<T, R extends HttpResponse<T>> extends BaseSubscriber<T, R> {

    /**
     * Adds nothing: the network check stays off and there is no response adapter.
     */
    public HttpSubscriber(OnResponseListener<T> listener) {
        super(listener);
    }
}
