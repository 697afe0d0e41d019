/*
 * Holds no state, so one shared Action1 instance serves every subscriber; each value is cast to
 * Boolean and passed to PropagandaViewModel.sendTokenChange.
 */
package com.lanlalin.indiegame.view.fragment.propaganda;


import rx.functions.Action1;

final class PropagandaCloseAction implements Action1 {
    private static final PropagandaCloseAction INSTANCE = new PropagandaCloseAction();

    private PropagandaCloseAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object value) {
        PropagandaViewModel.sendTokenChange((Boolean) value);
    }
}
