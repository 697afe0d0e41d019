package com.lanlalin.indiegame.interfaces;

/**
 * Called when a dialog is cancelled (its cancel button or Back).
 */
public interface OnDoneListener {
    /**
     * Takes no arguments; the listener cannot tell whether the cancel button or Back closed the
     * dialog.
     */
    void onDone();
}
