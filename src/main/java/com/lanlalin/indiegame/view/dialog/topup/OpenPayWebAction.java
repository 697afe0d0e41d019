/*
 * RxJava Action0 behind a pay channel row's openWebCommand; calling it opens that channel's web
 * payment page through openPayWebPage on the wrapped item view model.
 */
package com.lanlalin.indiegame.view.dialog.topup;

import rx.functions.Action0;

final class OpenPayWebAction implements Action0 {
    private final PayChannelItemViewModel dialog;

    private OpenPayWebAction(PayChannelItemViewModel dialog) {
        this.dialog = dialog;
    }

    public static Action0 create(PayChannelItemViewModel dialog) {
        return new OpenPayWebAction(dialog);
    }

    @Override
    public void call() {
        this.dialog.openPayWebPage();
    }
}
