package com.lanlalin.common.utils;

import android.content.Context;

import com.lanlalin.common.base.web.BaseSubscriber;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.command.ReplyCommand;

import rx.functions.Action0;

public final class HttpUtils {

    private HttpUtils() {
    }

    /**
     * The command that runs a failed request again (executed after a token refresh).
     */
    public static ReplyCommand getRetryCommand(OnResponseListener listener, Action0 retry) {
        // Executing the command runs retry. The listener is not passed on.
        return new ReplyCommand(retry);
    }

    /**
     * Text for an HTTP status or a transport code (10000 no connection, 10001 timeout, 10002 other).
     */
    public static String getHttpErrorMsg(Context context, int code) {
        switch (code) {
            case BaseSubscriber.CODE_NO_CONNECTION:
                return "Cannot connect to the server, please check the network";
            case BaseSubscriber.CODE_TIMEOUT:
                return "The server took too long to answer, please try again";
            case BaseSubscriber.CODE_UNKNOWN:
                return "Network error, please try again";
            default:
                // 500 and above get the server wording, e.g. 503 gives "Server error (503), please
                // try again later". Everything else, 4xx included, gives e.g. "Request failed
                // (404)".
                if (code >= 500) {
                    return "Server error (" + code + "), please try again later";
                }
                return "Request failed (" + code + ")";
        }
    }
}
