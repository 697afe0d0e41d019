/*
 * Binds one attachment cell of the inbox to an AttachmentItemViewModel. The icon loads the
 * attachment's image, the quantity text shows its qty only for type 1, and the divider shows only
 * while the observed status equals 2. The attachment is read only when the view model is set or
 * everything is invalidated. The status is an observable in slot 0 whose changes come through
 * onFieldChange and reach only the divider.
 */
package com.lanlalin.indiegame.databinding;

import android.databinding.DynamicUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;

import com.lanlalin.common.binding.adapter.ImageViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.indiegame.BR;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.entity.Attachment;
import com.lanlalin.indiegame.view.activity.inbox.AttachmentItemViewModel;

/**
 * Binds an inbox attachment cell to an AttachmentItemViewModel. Bits: 1 status, 2 viewModel
 * replaced, 4 invalidateAll; 0x8 to 0x40 are only set locally in executeBindings.
 */
public class ItemInboxHrzitemViewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * decorImage has no binding expression and is found by its id, which this map sends to slot 4
     * of the mapped array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appCompatImageView13, 4);
    }
    public final AppCompatImageView decorImage;
    public final AppCompatImageView icon;
    private final ConstraintLayout root;
    private final AppCompatTextView quantityText;
    private final android.view.View divider;
    private AttachmentItemViewModel viewModel;

    private long mDirtyFlags = -1;
    public ItemInboxHrzitemViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot, used for viewModel.status.
        super(bindingComponent, root, 1);
        // Five entries: root 0, icon 1, quantity text 2, divider 3, and decorImage 4 from the id
        // map.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // decorImage's tag is not cleared, since it was located by id and not by a binding tag.
        this.decorImage = (AppCompatImageView) bindings[4];
        this.icon = (AppCompatImageView) bindings[1];
        this.icon.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.quantityText = (AppCompatTextView) bindings[2];
        this.quantityText.setTag(null);
        this.divider = (android.view.View) bindings[3];
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemInboxHrzitemViewBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for item_inbox_hrzitem_view is accepted; any other tag, including
        // null, throws.
        if (!"layout/item_inbox_hrzitem_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemInboxHrzitemViewBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing; 4 lies in both 0x6 and 0x7, so every view is rebound.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Any other variable id returns false; a value of the wrong type throws
            // ClassCastException on the cast.
            if (BR.attachmentItemViewModel == variableId) {
                setViewModel((AttachmentItemViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(AttachmentItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 2 lies in both masks, so the attachment and the status are both read again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.attachmentItemViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStatus((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStatus(ObservableField<Integer> ViewModelStatus, int fieldId) {
        switch (fieldId) {
            // Only a whole-value change of status sets bit 1; other field ids return false.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String imageUrl = null;
        int viewModelAttachmentQty = 0;
        boolean viewModelTypeFlag = false;
        boolean viewModelStatusFlag = false;
        java.lang.String viewModelAttachmentQtyJavaLangString = null;
        Attachment viewModelAttachment = null;
        int viewModelAttachmentType = 0;
        int viewModelTypeFlagViewVISIBLEViewGONE = 0;
        AttachmentItemViewModel viewModel = this.viewModel;
        ObservableField<Integer> viewModelStatus = null;
        int viewModelStatusFlagViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x7L) != 0) {

            // Example: a status-only change gives dirtyFlags 1, which fails 0x6, so the
            // attachment, image and quantity are skipped and only the divider is recomputed.
            if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.attachment
                    viewModelAttachment = viewModel.getAttachment();
                }

                // With no attachment, qty and type stay 0: the text becomes "0" and, since 0 is
                // not 1, the quantity text is hidden.
                if (viewModelAttachment != null) {
                    // read viewModel.attachment.icon
                    imageUrl = viewModelAttachment.getIcon();
                    // read viewModel.attachment.qty
                    viewModelAttachmentQty = viewModelAttachment.getQty();
                    // read viewModel.attachment.type
                    viewModelAttachmentType = viewModelAttachment.getType();
                }

                // read String.valueOf(viewModel.attachment.qty)
                viewModelAttachmentQtyJavaLangString = java.lang.String.valueOf(viewModelAttachmentQty);

                // read viewModel.attachment.type == 1
                viewModelTypeFlag = (viewModelAttachmentType) == (1);
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelTypeFlag) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read viewModel.attachment.type == 1 ? View.VISIBLE : View.GONE
                viewModelTypeFlagViewVISIBLEViewGONE = ((viewModelTypeFlag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

                // status is read on every pass, since any of the three bits reaches the divider.
                if (viewModel != null) {
                    // read viewModel.status
                    viewModelStatus = viewModel.status;
                }
                // Re-registers slot 0 on the current status field; a null field or null value
                // unboxes to 0, which is not 2, so the divider is hidden.
                updateRegistration(0, viewModelStatus);

                // read viewModel.status.get() == 2
                viewModelStatusFlag = DynamicUtil.safeUnbox(viewModelStatus != null ? viewModelStatus.get() : null) == 2;
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelStatusFlag) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read viewModel.status.get() == 2 ? View.VISIBLE : View.GONE
                viewModelStatusFlagViewVISIBLEViewGONE = ((viewModelStatusFlag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Image, quantity text and its visibility follow the attachment, so they skip
        // status-only changes.
        if ((dirtyFlags & 0x6L) != 0) {
            // Passes 0, 0 and a null command as loadImage's extra arguments; a missing attachment
            // gives a null URL.
            ImageViewBindingAdapters.loadImage(this.icon, imageUrl, 0, 0, (ReplyCommand) null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.quantityText, viewModelAttachmentQtyJavaLangString);
            // Uses GONE, not INVISIBLE, so a hidden quantity text also gives up its layout space.
            this.quantityText.setVisibility(viewModelTypeFlagViewVISIBLEViewGONE);
        }
        // The divider follows the status and is updated on every pass with any bit set.
        if ((dirtyFlags & 0x7L) != 0) {
            // Uses GONE as well, so a status other than 2 removes the divider from the layout.
            this.divider.setVisibility(viewModelStatusFlagViewVISIBLEViewGONE);
        }
    }
}
