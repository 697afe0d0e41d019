/*
 * Forwards a String received on the total-item-delete token to DressItemViewModel.onTotalDelete,
 * which unequips the item when it is selected and its resource id contains that string.
 */
package com.lanlalin.indiegame.view.fragment.dress;

import rx.functions.Action1;

final class DeleteAction implements Action1 {
    private final DressItemViewModel viewModel;

    private DeleteAction(DressItemViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Action1 create(DressItemViewModel viewModel) {
        return new DeleteAction(viewModel);
    }

    @Override
    public void call(Object value) {
        viewModel.onTotalDelete((String) value);
    }
}
