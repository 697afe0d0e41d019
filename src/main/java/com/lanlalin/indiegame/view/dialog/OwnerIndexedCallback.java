/*
 * Turns a SettingDialog and a fixed index into a Func1 that passes each incoming value, with that
 * index, to getCacheSize.
 */
package com.lanlalin.indiegame.view.dialog;

import rx.functions.Func1;

final class OwnerIndexedCallback implements Func1 {
    private final SettingDialog owner;
    private final int index;

    private OwnerIndexedCallback(SettingDialog owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    public static Func1 create(SettingDialog owner, int index) {
        return new OwnerIndexedCallback(owner, index);
    }

    @Override
    public Object call(Object value) {
        // A value that is not a Class throws ClassCastException here; null passes the cast
        // unchanged.
        return this.owner.getCacheSize(this.index, (Class) value);
    }
}
