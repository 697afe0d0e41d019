/*
 * Action0 behind a mail row's clickCommand; a tap runs showDetail on that row, which sets its
 * status to 2 and sends its mail to the detail pane.
 */
package com.lanlalin.indiegame.view.activity.inbox;

import rx.functions.Action0;

final class MailItemShowDetailAction implements Action0 {
    private final MailItemViewModel viewModel;

    private MailItemShowDetailAction(MailItemViewModel mailItemViewModel) {
        this.viewModel = mailItemViewModel;
    }

    public static Action0 create(MailItemViewModel mailItemViewModel) {
        return new MailItemShowDetailAction(mailItemViewModel);
    }

    @Override
    public void call() {
        this.viewModel.showDetail();
    }
}
