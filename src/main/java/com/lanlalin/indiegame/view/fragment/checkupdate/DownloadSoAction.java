/*
 * Adapts the download-resource Messenger message to CheckUpdateViewModel: each received payload is
 * cast to ResCheckEntity and passed to downloadSoResource on the view model given to create.
 */
package com.lanlalin.indiegame.view.fragment.checkupdate;

import com.lanlalin.indiegame.entity.ResCheckEntity;

import rx.functions.Action1;

final class DownloadSoAction implements Action1 {
    private final CheckUpdateViewModel model;

    private DownloadSoAction(CheckUpdateViewModel model) {
        this.model = model;
    }

    public static Action1 create(CheckUpdateViewModel model) {
        return new DownloadSoAction(model);
    }

    @Override
    public void call(Object object) {
        this.model.downloadSoResource((ResCheckEntity)object);
    }
}
