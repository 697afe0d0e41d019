package com.lanlalin.indiegame.view.dialog;


import rx.functions.Action0;

/**
 * Binds AboutDialog's closeCommand to close, which cancels the dialog if it is showing.
 */
final class AboutCloseAction implements Action0 {
    private final AboutDialog owner;

    private AboutCloseAction(AboutDialog aboutDialog) {
        this.owner = aboutDialog;
    }

    public static Action0 create(AboutDialog aboutDialog) {
        return new AboutCloseAction(aboutDialog);
    }

    @Override
    public void call() {
        this.owner.close();
    }
}
