/*
 * A ResponseSubscriber fixed to PageData payloads. It only forwards the listener and command to
 * its parent and keeps network checking off.
 */
package com.lanlalin.indiegame.web.subscriber;

import com.lanlalin.common.base.web.HttpResponse;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.widget.rv.pagerv.PageData;

public class PageSubscriber<T, R extends HttpResponse<PageData<T>>> extends ResponseSubscriber<PageData<T>, R> {

    public PageSubscriber(OnResponseListener<PageData<T>> listener, ReplyCommand command) {
        super(listener, command);
    }

    @Override
    public boolean isCheckNetwork() {
        return false;
    }
}
