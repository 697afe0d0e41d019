package com.lanlalin.indiegame.view.dialog;


import rx.functions.Action0;

/**
 * Binds rateCommand to RatingDialog's rate, which opens the store page, logs events and
 * closes.
 */
final class RatingRateAction implements Action0 {
    private final RatingDialog arg$1;

    private RatingRateAction(RatingDialog ratingDialog) {
        this.arg$1 = ratingDialog;
    }

    public static Action0 lambdaFactory$(RatingDialog ratingDialog) {
        return new RatingRateAction(ratingDialog);
    }

    @Override
    public void call() {
        this.arg$1.rate();
    }
}
