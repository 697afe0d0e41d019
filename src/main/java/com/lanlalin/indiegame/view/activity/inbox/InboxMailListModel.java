/*
 * Loads the mail list from MailWebApi and adapts it for the inbox's vertical list. Each row gets a
 * MailItemViewModel that shares the selectedId field owned by InboxViewModel, so one selection
 * value spans all rows. After a successful load it flags the first mail, which makes that row open
 * itself when built, and broadcasts on the new-mail token whether any mail has status 1.
 */
package com.lanlalin.indiegame.view.activity.inbox;

import android.content.Context;
import android.databinding.ObservableField;
import android.util.Log;

import com.lanlalin.common.base.viewmodel.ListItemViewModel;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.utils.HttpUtils;
import com.lanlalin.common.widget.rv.datarv.DataListModel;
import com.lanlalin.indiegame.BR;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.utils.ToastUtils2;
import com.lanlalin.indiegame.entity.MailInfo;
import com.lanlalin.indiegame.web.MailWebApi;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter.ItemView;

public class InboxMailListModel extends DataListModel {
    /**
     * Owned by InboxViewModel, which writes the opened mail's id in showMail.
     */
    private ObservableField<Long> selectedId;

    public InboxMailListModel(Context context, int emptyString, ObservableField<Long> selectedId) {
        super(context, emptyString);
        this.selectedId = selectedId;
    }

    public ListItemViewModel<MailInfo> createItemViewModel(MailInfo item) {
        return new MailItemViewModel(this.context, item, this.selectedId);
    }

    @Override
    public ListItemViewModel getItemViewModel(Object item) {
        return createItemViewModel((MailInfo) item);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public void onBind(ItemView itemBinding, int position, ListItemViewModel listItemViewModel) {
        itemBinding.set(BR.mailItemViewModel, R.layout.item_inbox_vertical_view);
    }

    @Override
    public String getRemoveToken() {
        return "token.remove.inbox.item";
    }

    @Override
    public String getRefreshToken() {
        return "token.refresh.inbox";
    }

    @Override
    public void onLoad(final OnResponseListener listener) {
        MailWebApi.getMailList(this.context, new OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                handleMailList((List) result);
            }

            private void handleMailList(List<MailInfo> mailInfoList) {
                // Only a non-empty list has a first item; the empty case below still answers the
                // listener, with a fresh empty list, and sends false.
                if (mailInfoList.size() != 0) {
                    // The flag makes the row's MailItemViewModel send this mail to the detail pane
                    // during construction, so the top mail opens without a click.
                    mailInfoList.get(0).setFirst(true);
                    int count = 0;
                    for (MailInfo mailInfo : mailInfoList) {
                        // Only status 1 counts toward the new-mail flag: statuses 1, 2, 1 give a
                        // count of 2 and send true, while 2, 2 give 0 and send false.
                        if (mailInfo.getStatus() == 1) {
                            count++;
                        }
                    }
                    Messenger.getDefault().send(Boolean.valueOf(count > 0), "token.is.has.new.email");
                    listener.onSuccess(mailInfoList);
                    return;
                }
                listener.onSuccess(new ArrayList<>());
                Messenger.getDefault().send(Boolean.valueOf(false), "token.is.has.new.email");
            }

            @Override
            public void onServerError(int errorCode) {
                // Neither error path calls the outer listener: a server error shows a toast with
                // the mapped message, and any other error is only logged.
                ToastUtils2.showErrorToast(InboxMailListModel.this.context, HttpUtils.getHttpErrorMsg(InboxMailListModel.this.context, errorCode));
            }

            @Override
            public void onError(int code, String message) {
                Log.e("mailList", message);
            }
        });
    }
}
