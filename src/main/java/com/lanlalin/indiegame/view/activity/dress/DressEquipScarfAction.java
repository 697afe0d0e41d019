/*
 * RxJava Action0 that forwards each call to equipScarf on the DressViewModel captured by create,
 * so that a command can trigger it without a lambda.
 */
package com.lanlalin.indiegame.view.activity.dress;

import rx.functions.Action0;

final class DressEquipScarfAction implements Action0 {
    private final DressViewModel viewModel;

    private DressEquipScarfAction(DressViewModel dressViewModel) {
        this.viewModel = dressViewModel;
    }

    public static Action0 create(DressViewModel dressViewModel) {
        return new DressEquipScarfAction(dressViewModel);
    }

    @Override
    public void call() {
        this.viewModel.equipScarf();
    }
}
