/*
 * Row view model for one Attachment in the inbox detail list; getItem returns the attachment
 * through the typed getAttachment getter.
 */
package com.lanlalin.indiegame.view.activity.inbox;

import android.content.Context;
import android.databinding.ObservableField;

import com.lanlalin.common.base.viewmodel.ListItemViewModel;
import com.lanlalin.indiegame.entity.Attachment;

public class AttachmentItemViewModel extends ListItemViewModel {
    /**
     * InboxDetailListModel passes its own field to every row it builds, so all rows of one list
     * hold the same ObservableField instance.
     */
    public ObservableField<Integer> status;

    public AttachmentItemViewModel(Context context, Attachment attachment, ObservableField<Integer> status) {
        super(context, attachment);
        this.status = status;
    }

    @Override
    public Object getItem() {
        return getAttachment();
    }

    public Attachment getAttachment() {
        return (Attachment) super.getItem();
    }
}
