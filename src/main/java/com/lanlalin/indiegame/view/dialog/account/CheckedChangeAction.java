/*
 * Lets the radio group's ReplyCommand reach AccountSafeViewModel: each raw Action1 value is cast
 * to CheckedDataWrapper and passed to onCheckedChanged, which switches tabs.
 */
package com.lanlalin.indiegame.view.dialog.account;

import com.lanlalin.common.binding.adapter.RadioGroupBindingAdapters;

import rx.functions.Action1;

final class CheckedChangeAction implements Action1 {
    private final AccountSafeViewModel owner;

    private CheckedChangeAction(AccountSafeViewModel owner) {
        this.owner = owner;
    }

    public static Action1 create(AccountSafeViewModel owner) {
        return new CheckedChangeAction(owner);
    }

    @Override
    public void call(Object value) {
        this.owner.onCheckedChanged((RadioGroupBindingAdapters.CheckedDataWrapper) value);
    }
}
