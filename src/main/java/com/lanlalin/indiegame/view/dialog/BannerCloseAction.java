package com.lanlalin.indiegame.view.dialog;


import rx.functions.Action0;

/**
 * Binds closeCommand to onClose, which cancels first and then notifies the close listener.
 */
final class BannerCloseAction implements Action0 {
    private final BannerDialog arg$1;

    private BannerCloseAction(BannerDialog bannerDialog) {
        this.arg$1 = bannerDialog;
    }

    public static Action0 lambdaFactory$(BannerDialog bannerDialog) {
        return new BannerCloseAction(bannerDialog);
    }

    @Override
    public void call() {
        this.arg$1.onClose();
    }
}
