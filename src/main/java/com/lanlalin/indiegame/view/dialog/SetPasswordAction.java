/*
 * Adapts a SwitchAccountDialog to OnDoneListener, so that onDone opens the set-password dialog,
 * logs the click and cancels the switch prompt.
 */
package com.lanlalin.indiegame.view.dialog;

import com.lanlalin.indiegame.interfaces.OnDoneListener;

final class SetPasswordAction implements OnDoneListener {
    private final SwitchAccountDialog owner;

    private SetPasswordAction(SwitchAccountDialog owner) {
        this.owner = owner;
    }

    public static OnDoneListener create(SwitchAccountDialog owner) {
        return new SetPasswordAction(owner);
    }

    @Override
    public void onDone() {
        this.owner.onSetPasswordClick();
    }
}
