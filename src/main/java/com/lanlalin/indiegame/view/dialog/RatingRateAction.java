package com.lanlalin.indiegame.view.dialog;


import rx.functions.Action0;

/**
 * Binds rateCommand to RatingDialog's rate, which opens the store page, logs events and
 * closes.
 */
final class RatingRateAction implements Action0 {
    private final RatingDialog owner;

    private RatingRateAction(RatingDialog ratingDialog) {
        this.owner = ratingDialog;
    }

    public static Action0 create(RatingDialog ratingDialog) {
        return new RatingRateAction(ratingDialog);
    }

    @Override
    public void call() {
        this.owner.rate();
    }
}
