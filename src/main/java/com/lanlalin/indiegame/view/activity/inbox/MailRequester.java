/*
 * Mail network calls for the inbox, each built on MailWebApi, with toasts and Messenger broadcasts
 * in place of return values. checkHasNewEmail forwards the server's flag on the new-mail token,
 * and receiveAttachment passes its listener straight through. deleteReadMails fetches the whole
 * list, collects the ids with status 2 and hands them to deleteMails with op 3. A successful
 * deleteMails asks the inbox list to refresh.
 */
package com.lanlalin.indiegame.view.activity.inbox;

import android.content.Context;
import android.util.Log;

import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.utils.HttpUtils;
import com.lanlalin.common.widget.rv.msg.RefreshMsg;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.utils.ToastUtils2;
import com.lanlalin.indiegame.entity.MailInfo;
import com.lanlalin.indiegame.web.MailWebApi;

import java.util.ArrayList;
import java.util.List;

public class MailRequester {
    public void checkHasNewEmail(final Context context) {
        MailWebApi.hasNewEmail(context, new OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                // The cast assumes that the server call yields a Boolean.
                handleHasNewEmail((Boolean) result);
            }

            private void handleHasNewEmail(Boolean isHasNew) {
                Messenger.getDefault().send(isHasNew, "token.is.has.new.email");
            }

            @Override
            public void onServerError(int errorCode) {
                ToastUtils2.showErrorToast(context, HttpUtils.getHttpErrorMsg(context, errorCode));
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    public void deleteMails(final Context context, final int mailOp, Long[] ids, boolean isEmailSend) {
        MailWebApi.operateMail(context, mailOp, ids, new OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                // Only mailOp 3 shows the deleted toast; every success, whatever the op, sends a
                // refresh on the inbox list token.
                if (mailOp == 3) {
                    ToastUtils2.showLongSuccessToast(context, R.string.has_delete);
                }
                Messenger.getDefault().send(RefreshMsg.create(), "token.refresh.inbox");
            }

            @Override
            public void onServerError(int errorCode) {
                ToastUtils2.showErrorToast(context, HttpUtils.getHttpErrorMsg(context, errorCode));
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    public void receiveAttachment(Context context, long mailId, OnResponseListener listener) {
        // The caller's listener gets success and errors directly, which is how InboxViewModel
        // handles its code-10 case.
        MailWebApi.getAttachment(context, mailId, listener);
    }

    public void deleteReadMails(final Context context) {
        // Shown up front, before the list is fetched or any id is known.
        ToastUtils2.showSuccessToast(context, R.string.email_is_delete);
        MailWebApi.getMailList(context, new OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                handleMailList((List) result);
            }

            private void handleMailList(List<MailInfo> mailInfoList) {
                List<Long> idList = new ArrayList<>();
                for (MailInfo info : mailInfoList) {
                    // For example, statuses 2, 1, 2 with ids 5, 6, 7 queue ids 5 and 7 for
                    // deletion; if no mail has status 2, the list stays empty and the no-more
                    // toast shows.
                    if (info.getStatus() == 2) {
                        idList.add(Long.valueOf(info.getId()));
                    }
                }
                if (idList.size() != 0) {
                    // Op 3 is the value for which deleteMails shows the deleted toast.
                    MailRequester.this.deleteMails(context, 3, idList.toArray(new Long[idList.size()]), false);
                } else {
                    ToastUtils2.showErrorToast(context, R.string.email_no_more_delete_email);
                }
                Log.e("deleteReadEmail", "onSuccess");
            }

            @Override
            public void onServerError(int errorCode) {
                ToastUtils2.showErrorToast(context, HttpUtils.getHttpErrorMsg(context, errorCode));
                Log.e("deleteReadEmail", errorCode + "");
            }

            @Override
            public void onError(int code, String message) {
                Log.e("deleteReadEmail", code + "," + message);
            }
        });
    }
}
