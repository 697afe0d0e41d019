/*
 * Action1 that each MailItemViewModel registers on the received-attachment token; it casts the
 * payload to MailInfo and hands it to onMailReceived.
 */
package com.lanlalin.indiegame.view.activity.inbox;

import com.lanlalin.indiegame.entity.MailInfo;

import rx.functions.Action1;

final class MailItemInfoAction implements Action1 {
    private final MailItemViewModel viewModel;

    private MailItemInfoAction(MailItemViewModel mailItemViewModel) {
        this.viewModel = mailItemViewModel;
    }

    public static Action1 create(MailItemViewModel mailItemViewModel) {
        return new MailItemInfoAction(mailItemViewModel);
    }

    @Override
    public void call(Object value) {
        this.viewModel.onMailReceived((MailInfo) value);
    }
}
