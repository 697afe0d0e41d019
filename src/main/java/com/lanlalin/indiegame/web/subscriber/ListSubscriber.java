/*
 * A ResponseSubscriber fixed to list payloads. It passes the listener and retry command straight
 * to its parent and reports network checking as off, as the parent does.
 */
package com.lanlalin.indiegame.web.subscriber;

import com.lanlalin.common.base.web.HttpResponse;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.command.ReplyCommand;

import java.util.List;

public class ListSubscriber<T, R extends HttpResponse<List<T>>> extends ResponseSubscriber<List<T>, R> {

    public ListSubscriber(OnResponseListener<List<T>> listener, ReplyCommand command) {
        super(listener, command);
    }

    @Override
    public boolean isCheckNetwork() {
        return false;
    }
}
