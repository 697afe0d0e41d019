/*
 * Bridges a Messenger message to MainViewModel: the untyped Action1 argument is cast to String and
 * passed to reportDeviceIdType, so a non-String payload throws ClassCastException.
 */
package com.lanlalin.indiegame.view.activity.main;

import rx.functions.Action1;

final class DeviceIdTypeAction implements Action1 {
    private final MainViewModel viewModel;

    private DeviceIdTypeAction(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @SuppressWarnings("JavaDoc")
    public static Action1 create(MainViewModel viewModel) {
        return new DeviceIdTypeAction(viewModel);
    }

    @Override
    public void call(Object arg) {
        viewModel.reportDeviceIdType((String) arg);
    }
}
