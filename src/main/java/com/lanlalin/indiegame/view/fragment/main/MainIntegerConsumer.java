/*
 * Adapts MainViewModel to an RxJava Action1: each emitted value is cast to Integer and passed to
 * applySex, so a value of any other type throws ClassCastException.
 */
package com.lanlalin.indiegame.view.fragment.main;


import rx.functions.Action1;

final class MainIntegerConsumer implements Action1 {
    private final MainViewModel        viewModel;

    private MainIntegerConsumer(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Action1 create(MainViewModel viewModel) {
        return new MainIntegerConsumer(viewModel);
    }

    @Override
    public void call(Object value) {
        viewModel.applySex((Integer) value);
    }
}
