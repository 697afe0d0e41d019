/*
 * RxJava Action0 that lets InboxViewModel's closeCommand reach its package-private close method;
 * create is the only way to build one.
 */
package com.lanlalin.indiegame.view.activity.inbox;

import rx.functions.Action0;

final class InboxCloseAction implements Action0 {
    private final InboxViewModel viewModel;

    private InboxCloseAction(InboxViewModel inboxViewModel) {
        this.viewModel = inboxViewModel;
    }

    public static Action0 create(InboxViewModel inboxViewModel) {
        return new InboxCloseAction(inboxViewModel);
    }

    @Override
    public void call() {
        this.viewModel.close();
    }
}
