package com.lanlalin.indiegame.view.dialog;


import rx.functions.Action0;

/**
 * Binds NoticeDialog's okCommand to onOk, which notifies the confirm listener and then
 * dismisses.
 */
final class NoticeOkAction implements Action0 {
    private final NoticeDialog arg$1;

    private NoticeOkAction(NoticeDialog noticeDialog) {
        this.arg$1 = noticeDialog;
    }

    public static Action0 lambdaFactory$(NoticeDialog noticeDialog) {
        return new NoticeOkAction(noticeDialog);
    }

    @Override
    public void call() {
        this.arg$1.onOk();
    }
}
