/*
 * Action1 that InboxViewModel registers on the detail-info token; it casts each MailInfo payload
 * and passes it to showMail, which fills the detail pane and the selection.
 */
package com.lanlalin.indiegame.view.activity.inbox;

import com.lanlalin.indiegame.entity.MailInfo;

import rx.functions.Action1;

final class InboxShowMailAction implements Action1 {
    private final InboxViewModel viewModel;

    private InboxShowMailAction(InboxViewModel inboxViewModel) {
        this.viewModel = inboxViewModel;
    }

    public static Action1 create(InboxViewModel inboxViewModel) {
        return new InboxShowMailAction(inboxViewModel);
    }

    @Override
    public void call(Object value) {
        this.viewModel.showMail((MailInfo) value);
    }
}
