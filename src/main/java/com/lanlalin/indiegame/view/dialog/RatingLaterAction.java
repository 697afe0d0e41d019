/*
 * Action0 for RatingDialog's laterCommand that calls later, which logs score_click_nexttime and
 * cancels the dialog if it is showing.
 */
package com.lanlalin.indiegame.view.dialog;


import rx.functions.Action0;

final class RatingLaterAction implements Action0 {
    private final RatingDialog owner;

    private RatingLaterAction(RatingDialog ratingDialog) {
        this.owner = ratingDialog;
    }

    public static Action0 create(RatingDialog ratingDialog) {
        return new RatingLaterAction(ratingDialog);
    }

    @Override
    public void call() {
        this.owner.later();
    }
}
