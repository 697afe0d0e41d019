/*
 * On a "repeat login" message, calls MainViewModel.logout, which clears the stored login, shows
 * the start page and opens the login dialog.
 */
package com.lanlalin.indiegame.view.activity.main;

import rx.functions.Action0;

final class RepeatLoginAction implements Action0 {
    private final MainViewModel viewModel;

    private RepeatLoginAction(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @SuppressWarnings("JavaDoc")
    public static Action0 create(MainViewModel viewModel) {
        return new RepeatLoginAction(viewModel);
    }

    @Override
    public void call() {
        viewModel.logout();
    }
}
