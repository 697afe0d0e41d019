/*
 * Wraps an AccountSafeViewModel as the Action0 behind closeCommand; each call finishes the hosting
 * account-security activity.
 */
package com.lanlalin.indiegame.view.dialog.account;

import rx.functions.Action0;

final class CloseAction implements Action0 {
    private final AccountSafeViewModel owner;

    private CloseAction(AccountSafeViewModel owner) {
        this.owner = owner;
    }

    public static Action0 create(AccountSafeViewModel owner) {
        return new CloseAction(owner);
    }

    @Override
    public void call() {
        this.owner.close();
    }
}
