/*
 * Adapts the dialog's continue action to OnViewClickListener. Create wraps the dialog, and each
 * onClick calls the dialog's onContinueClick.
 */
package com.lanlalin.indiegame.view.dialog;

import com.lanlalin.indiegame.interfaces.OnViewClickListener;


final class ContinueClickListener implements OnViewClickListener {
    private final SwitchAccountDialog owner;

    /**
     * The constructor is private, so instances come only through create.
     */
    private ContinueClickListener(SwitchAccountDialog switchAccountDialog) {
        this.owner = switchAccountDialog;
    }

    public static OnViewClickListener create(SwitchAccountDialog switchAccountDialog) {
        return new ContinueClickListener(switchAccountDialog);
    }

    @Override
    public void onClick() {
        this.owner.onContinueClick();
    }
}
