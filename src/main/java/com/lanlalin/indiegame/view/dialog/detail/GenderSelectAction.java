/*
 * Adapts a gender choice to an rx Action1. The raw value is cast to a CheckedDataWrapper and
 * passed to RegisterDetailDialog.onGenderChecked, so a value of any other type throws
 * ClassCastException.
 */
package com.lanlalin.indiegame.view.dialog.detail;

import com.lanlalin.common.binding.adapter.RadioGroupBindingAdapters;

import rx.functions.Action1;

final class GenderSelectAction implements Action1 {
    private final RegisterDetailDialog dialog;

    private GenderSelectAction(RegisterDetailDialog dialog) {
        this.dialog = dialog;
    }

    public static Action1 create(RegisterDetailDialog dialog) {
        return new GenderSelectAction(dialog);
    }

    @Override
    public void call(Object value) {
        dialog.onGenderChecked((RadioGroupBindingAdapters.CheckedDataWrapper) value);
    }
}
