/*
 * Extends the response-data listener with an error callback that also carries the data payload of
 * the response.
 */
package com.lanlalin.indiegame.web.listener;

import com.lanlalin.common.base.web.OnResponseDataListener;

public abstract class DataErrorListener<D> extends OnResponseDataListener<D> {
    public abstract void onErrorWithData(int errorCode, String message, D data);
}
