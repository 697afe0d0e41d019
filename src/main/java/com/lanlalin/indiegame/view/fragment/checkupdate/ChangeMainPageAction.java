/*
 * Stateless singleton Rx callback that casts each emitted value to Boolean and forwards it to
 * CheckUpdateViewModel.sendChangeMainPage, which then posts the change-main-page message whatever
 * the value.
 */
package com.lanlalin.indiegame.view.fragment.checkupdate;

import rx.functions.Action1;

final class ChangeMainPageAction implements Action1 {
    private static final ChangeMainPageAction INSTANCE;

    static {
        INSTANCE = new ChangeMainPageAction();
    }

    private ChangeMainPageAction() {
    }

    public static Action1 getInstance() {
        return ChangeMainPageAction.INSTANCE;
    }

    @Override
    public void call(Object object) {
        CheckUpdateViewModel.sendChangeMainPage(((Boolean)object));
    }
}
