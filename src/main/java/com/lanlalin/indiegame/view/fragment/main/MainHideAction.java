/*
 * Wraps MainViewModel in a parameterless RxJava Action0 whose call runs onSetupClick; the private
 * constructor leaves create as the only way to build one.
 */
package com.lanlalin.indiegame.view.fragment.main;


import rx.functions.Action0;

final class MainHideAction implements Action0 {
    private final MainViewModel        viewModel;

    private MainHideAction(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Action0 create(MainViewModel viewModel) {
        return new MainHideAction(viewModel);
    }

    @Override
    public void call() {
        viewModel.onSetupClick();
    }
}
