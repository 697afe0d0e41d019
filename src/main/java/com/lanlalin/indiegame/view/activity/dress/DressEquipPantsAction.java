/*
 * Wraps a DressViewModel as an Action0 whose call runs equipPants. The private constructor leaves
 * the static create factory as the only way to build one.
 */
package com.lanlalin.indiegame.view.activity.dress;

import rx.functions.Action0;

final class DressEquipPantsAction implements Action0 {
    private final DressViewModel viewModel;

    private DressEquipPantsAction(DressViewModel dressViewModel) {
        this.viewModel = dressViewModel;
    }

    public static Action0 create(DressViewModel dressViewModel) {
        return new DressEquipPantsAction(dressViewModel);
    }

    @Override
    public void call() {
        this.viewModel.equipPants();
    }
}
