package com.lanlalin.indiegame.web.listener;

import com.lanlalin.common.base.web.OnResponseListener;

/**
 * This adds a callback that carries the response data together with the error code and message.
 */
public abstract class DataErrorListener<D> extends OnResponseListener<D> {
    public abstract void onErrorWithData(int errorCode, String message, D data);
}
