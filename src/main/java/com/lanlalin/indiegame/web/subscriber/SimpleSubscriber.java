package com.lanlalin.indiegame.web.subscriber;

import com.google.gson.Gson;
import com.lanlalin.common.base.web.HttpResponse;
import com.lanlalin.common.base.web.OnResponseListener;

/**
 * The command is always null here, so a 401 is not refreshed but reported as a server error, as
 * ResponseSubscriber.onError shows.
 */
public class SimpleSubscriber<T, R extends HttpResponse<T>> extends ResponseSubscriber<T, R> {

    public SimpleSubscriber(OnResponseListener<T> listener) {
        super(listener, null);
    }

    @Override
    public boolean isCheckNetwork() {
        return false;
    }

    @Override
    public void onNext(R tBaseResponse) {
        if (listener != null) {
            // Code 1 is success. Every other code goes to onError.
            if (tBaseResponse.getCode() == HttpResponse.CODE_SUCCESS) {
                listener.onSuccess(tBaseResponse.getData());
            } else {
                if (tBaseResponse.getCode() == 1002) {
                    // The error payload is passed on as JSON in place of the message
                    Gson gson = new Gson();
                    // For example, data of {"a":1} arrives as the message string "{\"a\":1}". Null
                    // data serializes to "null".
                    listener.onError(tBaseResponse.getCode(), gson.toJson(tBaseResponse.getData()));
                } else {
                    listener.onError(tBaseResponse.getCode(), tBaseResponse.getMessage());
                }
            }
        }
    }
}
