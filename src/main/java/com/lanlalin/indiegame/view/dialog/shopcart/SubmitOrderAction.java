package com.lanlalin.indiegame.view.dialog.shopcart;

import rx.functions.Action0;

/**
 * submits the shop cart order
 */
final class SubmitOrderAction implements Action0 {
    /**
     * Holds the dialog so the bound submit command places the order through submitOrder.
     */
    private final ShopCartDialog dialog;

    private SubmitOrderAction(ShopCartDialog dialog) {
        this.dialog = dialog;
    }

    public static Action0 create(ShopCartDialog dialog) {
        return new SubmitOrderAction(dialog);
    }

    @Override
    public void call() {
        this.dialog.submitOrder();
    }
}
