/*
 * Drives the inbox screen: a mail list, a detail pane with title, content and attachments, and the
 * delete, receive and close commands. Rows and this model talk through Messenger tokens. A row
 * sends its MailInfo on the detail-info token, which lands in showMail. A receive sends the mail
 * on the received token, which reloads the attachment strip here and clears the row's marker.
 * showMail has to run before delete or receive, because both act on the stored mail.
 */
package com.lanlalin.indiegame.view.activity.inbox;

import android.app.Activity;
import android.databinding.ObservableField;

import com.lanlalin.common.base.viewmodel.ViewModel;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.utils.HttpUtils;
import com.lanlalin.common.widget.rv.msg.RefreshMsg;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.utils.ToastUtils2;
import com.lanlalin.indiegame.entity.MailInfo;
import com.lanlalin.indiegame.view.fragment.main.MainModel;

public class InboxViewModel extends ViewModel {
    public ObservableField<Boolean> attachmentsVisible = new ObservableField<>(false);
    private Activity context;
    public ObservableField<String> contentText = new ObservableField<>();
    public ReplyCommand closeCommand = new ReplyCommand<>(InboxCloseAction.create(this));
    public ObservableField<Boolean> deleteVisible = new ObservableField<>(false);
    public ReplyCommand deleteCommand = new ReplyCommand<>(InboxDeleteAction.create(this));
    public ObservableField<Boolean> detailVisible = new ObservableField<>(false);
    public InboxDetailListModel attachmentListModel;
    public InboxListLayout listLayout = new InboxListLayout();
    /**
     * The mail shown in the detail pane; null until the first showMail.
     */
    private MailInfo mailInfo;
    public InboxMailListModel mailListModel;
    private MailRequester mailRequester;
    /**
     * Shared with every mail row through mailListModel; showMail writes the opened mail's id here.
     */
    private ObservableField<Long> selectedId = new ObservableField<>();
    public ObservableField<String> titleText = new ObservableField<>();
    public ReplyCommand receiveCommand = new ReplyCommand<>(InboxReceiveAction.create(this));
    public ObservableField<Boolean> receiveVisible = new ObservableField<>(false);

    public InboxViewModel(Activity context) {
        this.context = context;
        this.mailListModel = new InboxMailListModel(context, R.string.no_inbox_mail, this.selectedId);
        this.attachmentListModel = new InboxDetailListModel(context, R.string.no_inbox_prize);
        this.mailRequester = new MailRequester();
        // Registered last, after both list models exist, because the handlers call into them.
        registerMessengers();
    }

    private void registerMessengers() {
        Messenger.getDefault().register(this, "token.inbox.detail.info", MailInfo.class, InboxShowMailAction.create(this));
        Messenger.getDefault().register(this, "token.received.success.inbox", MailInfo.class, InboxMailInfoAction.create(this));
    }

    final void showAttachments(MailInfo mailInfo) {
        // A new status field is built from the mail's current status on each call, so after a
        // receive sets status 2 the strip's rows see 2.
        this.attachmentListModel.setData(mailInfo.getAttachment(), new ObservableField<Integer>(Integer.valueOf(mailInfo.getStatus())));
    }

    final void close() {
        // Skips a null activity and one that is already finishing, so finish is not called twice.
        if (this.context != null && !this.context.isFinishing()) {
            this.context.finish();
        }
    }

    final void showMail(MailInfo mail) {
        this.mailInfo = mail;
        this.detailVisible.set(true);
        this.deleteVisible.set(true);
        this.titleText.set(mail.titleText());
        this.contentText.set(mail.getContent());
        // With attachments, both the strip and the receive button show; status 2 then hides the
        // button, so a mail with two attachments and status 2 shows the strip without the button.
        this.attachmentsVisible.set(mail.getAttachment().size() > 0);
        this.receiveVisible.set(mail.getAttachment().size() > 0);
        if (mail.getStatus() == 2) {
            this.receiveVisible.set(false);
        }
        this.attachmentListModel.setData(mail.getAttachment(), new ObservableField<Integer>(Integer.valueOf(mail.getStatus())));
        this.selectedId.set(Long.valueOf(mail.getId()));
    }

    final void deleteMail() {
        // With no mail opened yet, nothing happens, not even a toast.
        if (this.mailInfo != null) {
            // Only status 2 proceeds. deleteReadMails then removes every mail with status 2 found
            // in a fresh fetch, not just this one, and the pane hides at once without waiting for
            // the server.
            if (this.mailInfo.getStatus() == 2) {
                this.mailRequester.deleteReadMails(this.context);
                this.deleteVisible.set(false);
                this.detailVisible.set(false);
                return;
            }
            ToastUtils2.showErrorToast(this.context, R.string.attachment_not_received);
        }
    }

    final void receiveAttachments() {
        // Sends a request only for a mail that has attachments and is not yet at status 2;
        // otherwise the tap does nothing.
        if (this.mailInfo.getAttachment() != null && this.mailInfo.getAttachment().size() > 0 && this.mailInfo.getStatus() != 2) {
            this.mailRequester.receiveAttachment(this.context, this.mailInfo.getId(), new OnResponseListener() {
                @Override
                public void onSuccess(Object result) {
                    // The local status is set first, so that the broadcast below carries status 2
                    // to showAttachments and to the rows; the balance is refreshed through a new
                    // MainModel.
                    InboxViewModel.this.mailInfo.setStatus(2);
                    InboxViewModel.this.receiveVisible.set(false);
                    new MainModel().refreshBalance(InboxViewModel.this.context);
                    ToastUtils2.showSuccessToast(InboxViewModel.this.context, R.string.email_attachment_received_success);
                    Messenger.getDefault().send(InboxViewModel.this.mailInfo, "token.received.success.inbox");
                }

                @Override
                public void onServerError(int errorCode) {
                    ToastUtils2.showErrorToast(InboxViewModel.this.context, HttpUtils.getHttpErrorMsg(InboxViewModel.this.context, errorCode));
                }

                @Override
                public void onError(int code, String message) {
                    // Code 10 is treated as already received: the status is updated locally, the
                    // receive button hidden and the row and attachment list told, as on success.
                    if (code == 10) {
                        ToastUtils2.showErrorToast(InboxViewModel.this.context, R.string.email_attachment_has_received);
                        InboxViewModel.this.mailInfo.setStatus(2);
                        InboxViewModel.this.receiveVisible.set(false);
                        Messenger.getDefault().send(InboxViewModel.this.mailInfo, "token.received.success.inbox");
                        return;
                    }
                    // Other failures show a toast and ask the mail list to reload on its refresh
                    // token, leaving the local status as it was.
                    ToastUtils2.showErrorToast(InboxViewModel.this.context, R.string.email_attachment_received_failed);
                    Messenger.getDefault().send(RefreshMsg.create(), "token.refresh.inbox");
                }
            });
        }
    }
}
