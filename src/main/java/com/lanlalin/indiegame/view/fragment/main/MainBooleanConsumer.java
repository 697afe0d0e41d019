/*
 * Adapts MainViewModel to an RxJava Action1: each emitted value is cast to Boolean and passed to
 * onLoginSuccess, so a value of any other type throws ClassCastException.
 */
package com.lanlalin.indiegame.view.fragment.main;


import rx.functions.Action1;

final class MainBooleanConsumer implements Action1 {
    private final MainViewModel        viewModel;

    private MainBooleanConsumer(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Action1 create(MainViewModel viewModel) {
        return new MainBooleanConsumer(viewModel);
    }

    @Override
    public void call(Object value) {
        viewModel.onLoginSuccess((Boolean) value);
    }
}
