/*
 * Runs when a dress item is clicked, through its ReplyCommand, and toggles the item: it unequips
 * the item when it is selected and equips it otherwise.
 */
package com.lanlalin.indiegame.view.fragment.dress;

import rx.functions.Action0;

final class ItemClickAction implements Action0 {
    private final DressItemViewModel itemViewModel;

    private ItemClickAction(DressItemViewModel model) {
        this.itemViewModel = model;
    }

    public static Action0 create(DressItemViewModel model) {
        return new ItemClickAction(model);
    }

    @Override
    public void call() {
        itemViewModel.toggleDress();
    }
}
