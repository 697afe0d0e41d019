package com.lanlalin.indiegame.view.fragment.main;


import rx.functions.Action1;

/**
 * Passes an emitted Boolean into MainViewModel.onLoginSuccess; any other value type fails the
 * cast with ClassCastException.
 */
final class MainBooleanCallback implements Action1 {
    private final MainViewModel        viewModel;

    private MainBooleanCallback(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Action1 create(MainViewModel viewModel) {
        return new MainBooleanCallback(viewModel);
    }

    @Override
    public void call(Object value) {
        viewModel.onLoginSuccess((Boolean) value);
    }
}
