package com.lanlalin.indiegame.view.dialog;


import rx.functions.Action0;

/**
 * Binds AboutDialog's closeCommand to close, which cancels the dialog if it is showing.
 */
final class AboutCloseAction implements Action0 {
    private final AboutDialog arg$1;

    private AboutCloseAction(AboutDialog aboutDialog) {
        this.arg$1 = aboutDialog;
    }

    public static Action0 lambdaFactory$(AboutDialog aboutDialog) {
        return new AboutCloseAction(aboutDialog);
    }

    @Override
    public void call() {
        this.arg$1.close();
    }
}
