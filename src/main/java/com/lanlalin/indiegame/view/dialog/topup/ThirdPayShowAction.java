/*
 * Receives the payload that TopUpDialog registers for on the messenger and passes it, cast to
 * Boolean, to onThirdPayShowChanged.
 */
package com.lanlalin.indiegame.view.dialog.topup;

import rx.functions.Action1;

final class ThirdPayShowAction implements Action1 {
    private final TopUpDialog model;

    private ThirdPayShowAction(TopUpDialog model) {
        this.model = model;
    }

    public static Action1 create(TopUpDialog model) {
        return new ThirdPayShowAction(model);
    }

    @Override
    public void call(Object value) {
        this.model.onThirdPayShowChanged((Boolean) value);
    }
}
