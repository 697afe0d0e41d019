package com.lanlalin.indiegame.view.dialog;


import rx.functions.Action0;

/**
 * Binds nextTimeCommand to BannerDialog's onNextTime, which notifies the listener and then
 * cancels.
 */
final class BannerNextTimeAction implements Action0 {
    private final BannerDialog arg$1;

    private BannerNextTimeAction(BannerDialog bannerDialog) {
        this.arg$1 = bannerDialog;
    }

    public static Action0 lambdaFactory$(BannerDialog bannerDialog) {
        return new BannerNextTimeAction(bannerDialog);
    }

    @Override
    public void call() {
        this.arg$1.onNextTime();
    }
}
