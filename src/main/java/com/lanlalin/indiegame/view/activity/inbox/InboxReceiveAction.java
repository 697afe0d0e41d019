/*
 * Action0 behind InboxViewModel's receiveCommand; each call runs receiveAttachments on the held
 * view model, which checks the open mail before sending any request.
 */
package com.lanlalin.indiegame.view.activity.inbox;

import rx.functions.Action0;

final class InboxReceiveAction implements Action0 {
    private final InboxViewModel viewModel;

    private InboxReceiveAction(InboxViewModel inboxViewModel) {
        this.viewModel = inboxViewModel;
    }

    public static Action0 create(InboxViewModel inboxViewModel) {
        return new InboxReceiveAction(inboxViewModel);
    }

    @Override
    public void call() {
        this.viewModel.receiveAttachments();
    }
}
