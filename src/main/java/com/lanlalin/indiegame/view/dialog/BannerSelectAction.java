/*
 * Action1 for BannerDialog's selectCommand that casts each value to Integer before calling
 * onSelect, so a value of another type throws ClassCastException.
 */
package com.lanlalin.indiegame.view.dialog;


import rx.functions.Action1;

final class BannerSelectAction implements Action1 {
    private final BannerDialog owner;

    private BannerSelectAction(BannerDialog bannerDialog) {
        this.owner = bannerDialog;
    }

    public static Action1 create(BannerDialog bannerDialog) {
        return new BannerSelectAction(bannerDialog);
    }

    @Override
    public void call(Object value) {
        this.owner.onSelect((Integer) value);
    }
}
