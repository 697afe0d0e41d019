package com.lanlalin.indiegame.view.dialog;


import rx.functions.Action0;

/**
 * Binds laterCommand to later(), which logs an event and then cancels the dialog.
 */
final class RatingLaterAction implements Action0 {
    private final RatingDialog arg$1;

    private RatingLaterAction(RatingDialog ratingDialog) {
        this.arg$1 = ratingDialog;
    }

    public static Action0 lambdaFactory$(RatingDialog ratingDialog) {
        return new RatingLaterAction(ratingDialog);
    }

    @Override
    public void call() {
        this.arg$1.later();
    }
}
