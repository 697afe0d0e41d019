package com.lanlalin.indiegame.web.adapter;

import com.lanlalin.common.base.web.HttpResponse;
import com.lanlalin.common.base.web.IOnResponseAdapter;
import com.lanlalin.common.base.web.OnResponseDataListener;
import com.lanlalin.common.base.web.OnResponseListener;

/**
 * Hands a reply to its listener: code 1 to onSuccess; any other code to onErrorWithData, with the
 * data the reply carries, when the listener takes it, else to onError.
 */
public class ResponseAdapter<T> implements IOnResponseAdapter<T> {

    @Override
    public void onResponse(OnResponseListener<T> listener, HttpResponse<T> response) {
        // Success is decided by the reply code alone. onSuccess gets whatever getData returns,
        // with no null check here.
        if (response.isSuccess()) {
            listener.onSuccess(response.getData());
        } else if (listener instanceof OnResponseDataListener) {
            ((OnResponseDataListener<T>) listener).onErrorWithData(response.getCode(), response.getMessage(), response.getData());
        } else {
            // A plain listener gets only the code and message. Any data in a failed reply is
            // dropped.
            listener.onError(response.getCode(), response.getMessage());
        }
    }
}
