/*
 * Delivers a "change main page" message to MainViewModel.showPage, casting the argument to
 * Integer; a non-Integer payload throws ClassCastException.
 */
package com.lanlalin.indiegame.view.activity.main;

import rx.functions.Action1;

final class PageChangeAction implements Action1 {
    private final MainViewModel viewModel;

    private PageChangeAction(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @SuppressWarnings("JavaDoc")
    public static Action1 create(MainViewModel viewModel) {
        return new PageChangeAction(viewModel);
    }

    @Override
    public void call(Object arg) {
        viewModel.showPage((Integer) arg);
    }
}
