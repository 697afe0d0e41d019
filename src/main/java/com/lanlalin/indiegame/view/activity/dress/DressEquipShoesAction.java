/*
 * Turns DressViewModel.equipShoes into an RxJava Action0 for command binding; create captures the
 * view model, and every call runs equipShoes on it.
 */
package com.lanlalin.indiegame.view.activity.dress;

import rx.functions.Action0;

final class DressEquipShoesAction implements Action0 {
    private final DressViewModel viewModel;

    private DressEquipShoesAction(DressViewModel dressViewModel) {
        this.viewModel = dressViewModel;
    }

    public static Action0 create(DressViewModel dressViewModel) {
        return new DressEquipShoesAction(dressViewModel);
    }

    @Override
    public void call() {
        this.viewModel.equipShoes();
    }
}
