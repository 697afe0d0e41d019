/*
 * OnDoneListener for the optional-update dialog built in the view model; when the dialog reports
 * done it calls checkMd5, which starts a resource copy.
 */
package com.lanlalin.indiegame.view.fragment.checkupdate;

import com.lanlalin.indiegame.interfaces.OnDoneListener;

final class RetryMd5Action implements OnDoneListener {
    private final CheckUpdateViewModel model;

    private RetryMd5Action(CheckUpdateViewModel model) {
        this.model = model;
    }

    public static OnDoneListener create(CheckUpdateViewModel model) {
        return new RetryMd5Action(model);
    }

    @Override
    public void onDone() {
        this.model.checkMd5();
    }
}
