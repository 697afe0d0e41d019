/*
 * Binds one pay-channel item row: a clickable more layout, a round icon and a name text, all fed
 * from a PayChannelItemViewModel and the PmInfo it returns. Setters and field listeners OR bits
 * into mDirtyFlags under the lock and request a rebind. executeBindings takes a snapshot of those
 * bits and clears them, reads only the values whose bits are set, and pushes them to the views.
 * updateRegistration keeps a listener on the current PmInfo, so changes to its name or url arrive
 * through onChangeInfo and rebind just the affected view.
 */
package com.lanlalin.indiegame.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.lanlalin.indiegame.BR;
import com.lanlalin.indiegame.view.dialog.topup.PayChannelItemViewModel;

public class ItemTopUpMoreBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final android.support.constraint.ConstraintLayout container;
    private final android.support.constraint.ConstraintLayout moreLayout;
    private final com.lanlalin.common.widget.RoundImageView icon;
    private final android.support.v7.widget.AppCompatTextView nameText;
    private PayChannelItemViewModel viewModel;
    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces this with the single
     * 0x10 flag.
     */
    private long mDirtyFlags = -1L;

    public ItemTopUpMoreBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 passed here is the count of observed objects. PmInfo is the only one, at local id
        // 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.container = (android.support.constraint.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.moreLayout = (android.support.constraint.ConstraintLayout) bindings[1];
        this.moreLayout.setTag(null);
        this.icon = (com.lanlalin.common.widget.RoundImageView) bindings[2];
        this.icon.setTag(null);
        this.nameText = (android.support.v7.widget.AppCompatTextView) bindings[3];
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemTopUpMoreBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_top_up_more_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTopUpMoreBinding(bindingComponent, view);
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x10, so a full invalidation rebinds the
                // click command, the image and the text.
                mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variableValue) {
        boolean variableSet = true;
        switch(variableId) {
            // viewModel variable id
            case 32 :
                setViewModel((com.lanlalin.indiegame.view.dialog.topup.PayChannelItemViewModel) variableValue);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.lanlalin.indiegame.view.dialog.topup.PayChannelItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // A new view model sets 0x2, which appears in all three view masks, so every view is
            // refreshed from it.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.itemViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInfo((com.lanlalin.indiegame.entity.PmInfo) object, fieldId);
        }
        return false;
    }
    // field ids: 0 = whole object, 63 = name, 82 = url
    private boolean onChangeInfo(com.lanlalin.indiegame.entity.PmInfo Info, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // A whole-object change sets 0x1, which is in both the name mask and the url
                    // mask, so both values are read again.
                    mDirtyFlags |= 1L;
            }
            return true;
        }
        else if (fieldId == BR.url) {
            synchronized(this) {
                    // A url change sets only 0x4. Of the view masks only 0x17 contains it, so the
                    // image reloads while the name text is left alone.
                    mDirtyFlags |= 4L;
            }
            return true;
        }
        else if (fieldId == BR.name) {
            synchronized(this) {
                    mDirtyFlags |= 8L;
            }
            return true;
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
        java.lang.String infoName = null;
        com.lanlalin.common.command.ReplyCommand viewModelOpenWebCommand = null;
        com.lanlalin.indiegame.entity.PmInfo Info = null;
        java.lang.String infoUrl = null;
        com.lanlalin.indiegame.view.dialog.topup.PayChannelItemViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x12L) != 0) {

                if (viewModel != null) {
                    // read viewModel.openWebCommand
                    viewModelOpenWebCommand = viewModel.openWebCommand;
                }
        }
        // 0x1f covers all five flags, so PmInfo is fetched whenever anything changed, since both
        // name and url come from it.
        if ((dirtyFlags & 0x1fL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getPmInfo()
                    Info = viewModel.getPmInfo();
                }
                // Moves the listener from the previous PmInfo to this one, or drops it when Info
                // is null, so later edits to the shown object reach onChangeInfo.
                updateRegistration(0, Info);


                // 0x1b is Info, viewModel, name and invalidateAll. For example, a name change
                // alone (0x8) gives 0x8 & 0x1b = 0x8, so only the text is rebound. With a null
                // Info, infoName stays null.
                if ((dirtyFlags & 0x1bL) != 0) {

                        if (Info != null) {
                            // read Info.name
                            infoName = Info.getName();
                        }
                }
                if ((dirtyFlags & 0x17L) != 0) {

                        if (Info != null) {
                            // read Info.url
                            infoUrl = Info.getUrl();
                        }
                }
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // Runs only on mask 0x12, meaning viewModel or invalidateAll, because the click
            // command is read straight from the view model and no observed object changes it.
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.moreLayout, viewModelOpenWebCommand);
        }
        if ((dirtyFlags & 0x17L) != 0) {

            com.lanlalin.common.binding.adapter.ImageViewBindingAdapters.loadImage(this.icon, infoUrl, 0, 0, (com.lanlalin.common.command.ReplyCommand) null);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, infoName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): Info
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): Info.url
        flag 3 (0x8L): Info.name
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
