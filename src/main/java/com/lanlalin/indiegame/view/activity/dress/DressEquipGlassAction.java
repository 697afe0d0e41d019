/*
 * Wraps a DressViewModel as an RxJava Action0, so that a bound command can run its equipGlass
 * method; create is the only way to build one.
 */
package com.lanlalin.indiegame.view.activity.dress;

import rx.functions.Action0;

final class DressEquipGlassAction implements Action0 {
    private final DressViewModel viewModel;

    private DressEquipGlassAction(DressViewModel dressViewModel) {
        this.viewModel = dressViewModel;
    }

    public static Action0 create(DressViewModel dressViewModel) {
        return new DressEquipGlassAction(dressViewModel);
    }

    @Override
    public void call() {
        this.viewModel.equipGlass();
    }
}
