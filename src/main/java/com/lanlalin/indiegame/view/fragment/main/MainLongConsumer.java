/*
 * Adapts MainViewModel to an RxJava Action1: each emitted value is cast to Long and passed to
 * updateUserName, so a value of any other type throws ClassCastException.
 */
package com.lanlalin.indiegame.view.fragment.main;


import rx.functions.Action1;

final class MainLongConsumer implements Action1 {
    private final MainViewModel        viewModel;

    private MainLongConsumer(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Action1 create(MainViewModel viewModel) {
        return new MainLongConsumer(viewModel);
    }

    @Override
    public void call(Object value) {
        viewModel.updateUserName((Long) value);
    }
}
