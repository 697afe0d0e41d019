package com.lanlalin.indiegame.view.dialog;


import rx.functions.Action0;

/**
 * Binds NoticeDialog's okCommand to onOk, which notifies the confirm listener and then
 * dismisses.
 */
final class NoticeOkAction implements Action0 {
    private final NoticeDialog owner;

    private NoticeOkAction(NoticeDialog noticeDialog) {
        this.owner = noticeDialog;
    }

    public static Action0 create(NoticeDialog noticeDialog) {
        return new NoticeOkAction(noticeDialog);
    }

    @Override
    public void call() {
        this.owner.onOk();
    }
}
