/*
 * One row of the inbox mail list. It exposes the mail's status, an attachment marker and the
 * shared selected id, and talks to InboxViewModel only through Messenger. A click sends the mail
 * on the detail-info token, and the row listens on the received token to clear its marker.
 */
package com.lanlalin.indiegame.view.activity.inbox;

import android.content.Context;
import android.databinding.ObservableField;

import com.lanlalin.common.base.viewmodel.ListItemViewModel;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.indiegame.entity.MailInfo;

public class MailItemViewModel extends ListItemViewModel {
    public ReplyCommand clickCommand = new ReplyCommand<>(MailItemShowDetailAction.create(this));
    public ObservableField<Boolean> hasAttachment = new ObservableField<>(false);
    public ObservableField<Long> selectedId;
    public ObservableField<Integer> status = new ObservableField<>();

    public MailItemViewModel(Context context, MailInfo mailInfo, ObservableField<Long> selectedId) {
        super(context, mailInfo);
        this.selectedId = selectedId;
        // The marker is set only for a mail with attachments that is not at status 2.
        if (mailInfo.getStatus() != 2 && mailInfo.getAttachment().size() > 0) {
            this.hasAttachment.set(true);
        }
        this.status.set(Integer.valueOf(mailInfo.getStatus()));
        // The first mail of a load opens itself: its row shows status 2 and sends the mail to the
        // detail pane during construction.
        if (mailInfo.getFirst()) {
            this.status.set(2);
            Messenger.getDefault().send(mailInfo, "token.inbox.detail.info");
        }
        registerMessenger();
    }

    private void registerMessenger() {
        Messenger.getDefault().register(this, "token.received.success.inbox", MailInfo.class, MailItemInfoAction.create(this));
    }

    final void onMailReceived(MailInfo result) {
        // Every row gets each broadcast, so the id check picks the single row that clears its
        // marker.
        if (((MailInfo) this.item).getId() == result.getId()) {
            this.hasAttachment.set(false);
        }
    }

    final void showDetail() {
        // Changes only the row's displayed status; the status inside the MailInfo is left
        // unchanged.
        this.status.set(2);
        Messenger.getDefault().send(this.item, "token.inbox.detail.info");
    }

    @Override
    public Object getItem() {
        return getMailInfo();
    }

    public MailInfo getMailInfo() {
        return (MailInfo) super.getItem();
    }
}
