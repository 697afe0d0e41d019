/*
 * Adapts a messenger callback so that a received DressItem is passed to
 * DressViewModel.insertNewDress. DressViewModel registers it for the add-decoration token only
 * when its type is 0.
 */
package com.lanlalin.indiegame.view.fragment.dress;

import com.lanlalin.indiegame.entity.DressItem;

import rx.functions.Action1;

final class AddDecorationAction implements Action1 {
    private final DressViewModel viewModel;

    private AddDecorationAction(DressViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Action1 create(DressViewModel viewModel) {
        return new AddDecorationAction(viewModel);
    }

    @Override
    public void call(Object value) {
        viewModel.insertNewDress((DressItem) value);
    }
}
