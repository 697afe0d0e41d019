package com.lanlalin.indiegame.interfaces;

/**
 * Called when a dialog button is clicked.
 */
public interface OnViewClickListener {
    /**
     * Takes no view, so each button needs its own listener.
     */
    void onClick();
}
