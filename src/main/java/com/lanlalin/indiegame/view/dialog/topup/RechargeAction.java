/*
 * RxJava Action0 behind a pay channel row's rechargeCommand; calling it starts the in-app purchase
 * through recharge on the wrapped item view model.
 */
package com.lanlalin.indiegame.view.dialog.topup;

import rx.functions.Action0;

final class RechargeAction implements Action0 {
    private final PayChannelItemViewModel model;

    private RechargeAction(PayChannelItemViewModel model) {
        this.model = model;
    }

    public static Action0 create(PayChannelItemViewModel model) {
        return new RechargeAction(model);
    }

    @Override
    public void call() {
        this.model.recharge();
    }
}
