/*
 * Feeds the attachment strip of an opened mail. setData stores a list and a status field, then
 * posts a RefreshMsg on this model's refresh token. onLoad answers at once with the stored list,
 * and each row gets an AttachmentItemViewModel that shares the same status field. Before the first
 * setData, a load yields an empty list and rows get a null status.
 */
package com.lanlalin.indiegame.view.activity.inbox;

import android.content.Context;
import android.databinding.ObservableField;

import com.lanlalin.common.base.viewmodel.ListItemViewModel;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.widget.rv.datarv.DataListModel;
import com.lanlalin.common.widget.rv.msg.RefreshMsg;
import com.lanlalin.indiegame.BR;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.entity.Attachment;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter.ItemView;

public class InboxDetailListModel extends DataListModel {
    /**
     * Null until setData; rows built before then get a null status.
     */
    private ObservableField<Integer> attachmentStatus;
    private List<Attachment> attachments = new ArrayList<>();

    public InboxDetailListModel(Context context, int emptyString) {
        super(context, emptyString);
    }

    public ListItemViewModel<Attachment> createItemViewModel(Attachment item) {
        return new AttachmentItemViewModel(this.context, item, this.attachmentStatus);
    }

    @Override
    public ListItemViewModel getItemViewModel(Object item) {
        return createItemViewModel((Attachment) item);
    }

    @Override
    public void onBind(ItemView itemBinding, int position, ListItemViewModel listItemViewModel) {
        itemBinding.set(BR.attachmentItemViewModel, R.layout.item_inbox_hrzitem_view);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    public void setData(List<Attachment> attachmentList, ObservableField<Integer> attachmentStatus) {
        this.attachments = attachmentList;
        this.attachmentStatus = attachmentStatus;
        // Sent only after both fields are assigned, so a load triggered by the refresh sees the
        // new list and status together.
        Messenger.getDefault().send(RefreshMsg.create(), getRefreshToken());
    }

    @Override
    public void onLoad(OnResponseListener onResponseListener) {
        // No network call: the listener gets the list from the last setData, or the initial empty
        // list if there was none.
        onResponseListener.onSuccess(this.attachments);
    }

    @Override
    public String getRefreshToken() {
        return "token.refresh.inbox.detail";
    }
}
