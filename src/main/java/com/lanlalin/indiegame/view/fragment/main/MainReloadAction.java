/*
 * Wraps MainViewModel in a parameterless RxJava Action0 whose call runs onPlayClick; the private
 * constructor leaves create as the only way to build one.
 */
package com.lanlalin.indiegame.view.fragment.main;


import rx.functions.Action0;

final class MainReloadAction implements Action0 {
    private final MainViewModel        viewModel;

    private MainReloadAction(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Action0 create(MainViewModel viewModel) {
        return new MainReloadAction(viewModel);
    }

    @Override
    public void call() {
        viewModel.onPlayClick();
    }
}
