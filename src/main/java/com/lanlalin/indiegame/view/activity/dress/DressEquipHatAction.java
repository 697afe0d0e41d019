/*
 * Adapts DressViewModel.equipHat to an RxJava Action0, so that a command can hold it; each call
 * forwards to the view model given to create.
 */
package com.lanlalin.indiegame.view.activity.dress;

import rx.functions.Action0;

final class DressEquipHatAction implements Action0 {
    private final DressViewModel viewModel;

    private DressEquipHatAction(DressViewModel dressViewModel) {
        this.viewModel = dressViewModel;
    }

    public static Action0 create(DressViewModel dressViewModel) {
        return new DressEquipHatAction(dressViewModel);
    }

    @Override
    public void call() {
        this.viewModel.equipHat();
    }
}
