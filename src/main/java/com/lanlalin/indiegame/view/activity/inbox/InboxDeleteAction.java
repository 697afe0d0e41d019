/*
 * Adapts InboxViewModel.deleteMail to an Action0 for the deleteCommand, so that a tap on delete
 * runs that method on the held view model.
 */
package com.lanlalin.indiegame.view.activity.inbox;

import rx.functions.Action0;

final class InboxDeleteAction implements Action0 {
    private final InboxViewModel viewModel;

    private InboxDeleteAction(InboxViewModel inboxViewModel) {
        this.viewModel = inboxViewModel;
    }

    public static Action0 create(InboxViewModel inboxViewModel) {
        return new InboxDeleteAction(inboxViewModel);
    }

    @Override
    public void call() {
        this.viewModel.deleteMail();
    }
}
