/*
 * Wraps ShopCartDialog.dismissIfShowing as an RxJava Action0, so the dialog's dismissCommand can
 * close it from a binding; create is the only way to build one.
 */
package com.lanlalin.indiegame.view.dialog.shopcart;

import rx.functions.Action0;

/**
 * dismiss shop cart
 */
final class DismissShopCartAction implements Action0 {
    private final ShopCartDialog dialog;

    private DismissShopCartAction(ShopCartDialog dialog) {
        this.dialog = dialog;
    }

    public static Action0 create(ShopCartDialog dialog) {
        return new DismissShopCartAction(dialog);
    }

    @Override
    public void call() {
        this.dialog.dismissIfShowing();
    }
}
