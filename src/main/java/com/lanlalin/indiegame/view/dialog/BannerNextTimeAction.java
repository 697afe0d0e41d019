package com.lanlalin.indiegame.view.dialog;


import rx.functions.Action0;

/**
 * Binds nextTimeCommand to BannerDialog's onNextTime, which notifies the listener and then
 * cancels.
 */
final class BannerNextTimeAction implements Action0 {
    private final BannerDialog owner;

    private BannerNextTimeAction(BannerDialog bannerDialog) {
        this.owner = bannerDialog;
    }

    public static Action0 create(BannerDialog bannerDialog) {
        return new BannerNextTimeAction(bannerDialog);
    }

    @Override
    public void call() {
        this.owner.onNextTime();
    }
}
