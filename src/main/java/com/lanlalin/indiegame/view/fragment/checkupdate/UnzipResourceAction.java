/*
 * Adapts the copy-resource Messenger signal to CheckUpdateViewModel: each call runs unzipResource
 * on the view model passed to create, starting the resource copy.
 */
package com.lanlalin.indiegame.view.fragment.checkupdate;

import rx.functions.Action0;

final class UnzipResourceAction implements Action0 {
    private final CheckUpdateViewModel model;

    private UnzipResourceAction(CheckUpdateViewModel model) {
        this.model = model;
    }

    public static Action0 create(CheckUpdateViewModel model) {
        return new UnzipResourceAction(model);
    }

    @Override
    public void call() {
        this.model.unzipResource();
    }
}
