/*
 * Receives the type id sent on the item-status token after a successful equip and passes it to
 * DressItemViewModel.onDressStatusChanged, so other items of that type can deselect.
 */
package com.lanlalin.indiegame.view.fragment.dress;

import rx.functions.Action1;

final class StatusChangeAction implements Action1 {
    private final DressItemViewModel viewModel;

    private StatusChangeAction(DressItemViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Action1 create(DressItemViewModel viewModel) {
        return new StatusChangeAction(viewModel);
    }

    @Override
    public void call(Object value) {
        viewModel.onDressStatusChanged((Long) value);
    }
}
