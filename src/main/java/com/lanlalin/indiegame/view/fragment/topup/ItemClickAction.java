/*
 * Adapts a click on a top-up list item into an RxJava Action0; the action holds its item view
 * model and runs that item's purchase each time it is called.
 */
package com.lanlalin.indiegame.view.fragment.topup;

import rx.functions.Action0;

final class ItemClickAction implements Action0 {

    private final TopUpItemViewModel viewModel;

    private ItemClickAction(TopUpItemViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Action0 create(TopUpItemViewModel viewModel) {
        return new ItemClickAction(viewModel);
    }

    @Override
    public void call() {
        viewModel.purchase();
    }
}
