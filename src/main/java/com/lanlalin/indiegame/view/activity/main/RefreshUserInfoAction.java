/*
 * Calls MainViewModel.refreshUserInfo when its Messenger message arrives. It takes no argument,
 * and the message carries no payload to cast.
 */
package com.lanlalin.indiegame.view.activity.main;

import rx.functions.Action0;

final class RefreshUserInfoAction implements Action0 {
    private final MainViewModel viewModel;

    private RefreshUserInfoAction(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @SuppressWarnings("JavaDoc")
    public static Action0 create(MainViewModel viewModel) {
        return new RefreshUserInfoAction(viewModel);
    }

    @Override
    public void call() {
        // Only a user-info fetch happens here.
        viewModel.refreshUserInfo();
    }
}
