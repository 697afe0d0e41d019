/*
 * Action0 for BannerDialog's closeCommand that calls onClose, which cancels the dialog if it is
 * showing and then notifies the close listener.
 */
package com.lanlalin.indiegame.view.dialog;


import rx.functions.Action0;

final class BannerCloseAction implements Action0 {
    private final BannerDialog owner;

    private BannerCloseAction(BannerDialog bannerDialog) {
        this.owner = bannerDialog;
    }

    public static Action0 create(BannerDialog bannerDialog) {
        return new BannerCloseAction(bannerDialog);
    }

    @Override
    public void call() {
        this.owner.onClose();
    }
}
