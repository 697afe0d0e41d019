/*
 * Action0 adapter that runs equipTops on the DressViewModel passed to create, so that the method
 * can be handed to a command object.
 */
package com.lanlalin.indiegame.view.activity.dress;

import rx.functions.Action0;

final class DressEquipTopsAction implements Action0 {
    private final DressViewModel viewModel;

    private DressEquipTopsAction(DressViewModel dressViewModel) {
        this.viewModel = dressViewModel;
    }

    public static Action0 create(DressViewModel dressViewModel) {
        return new DressEquipTopsAction(dressViewModel);
    }

    @Override
    public void call() {
        this.viewModel.equipTops();
    }
}
