/*
 * Binds one dress list cell to a DressItemViewModel. The container shows the selected state and
 * runs the click command, and the icon image loads the dress item's icon URL. Only the selected
 * field is observed, in slot 0 with bit 1; bit 2 marks a new view model and bit 4 a full
 * invalidation. A selection change therefore touches only onSelect, while the command and the
 * image are refreshed only when the view model changes or everything is invalidated.
 */
package com.lanlalin.indiegame.databinding;

import android.databinding.DynamicUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;

import com.lanlalin.common.binding.adapter.ImageViewBindingAdapters;
import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.indiegame.BR;
import com.lanlalin.indiegame.entity.DressItem;
import com.lanlalin.indiegame.view.fragment.dress.DressItemViewModel;

public class ItemDressBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout root;
    private final ConstraintLayout itemContainer;
    private final AppCompatImageView iconImage;

    private DressItemViewModel viewModel;
    private long mDirtyFlags = -1;

    public ItemDressBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot, used for viewModel.selected.
        super(bindingComponent, root, 1);
        // Three mapped views: root 0, item container 1, icon image 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.itemContainer = (ConstraintLayout) bindings[1];
        this.itemContainer.setTag(null);
        this.iconImage = (AppCompatImageView) bindings[2];
        this.iconImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemDressBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for item_dress is accepted; any other tag, including null, throws.
        if (!"layout/item_dress_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDressBinding(bindingComponent, view);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.dressItemViewModel:
                setViewModel((DressItemViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSelected((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSelected(ObservableField<Boolean> viewModelSelected, int fieldId) {
        switch (fieldId) {
            // Only a whole-value change of selected dirties bit 1; other field ids return false
            // and cause no rebind.
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    public void setViewModel(DressItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 lies in both masks 6 and 7, so the new item's icon, command and selection are
            // all read again.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.dressItemViewModel);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 lies in both masks 6 and 7, so every binding runs.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelDressItemIconUrl = null;
        DressItem viewModelDressItem = null;
        boolean viewModelSelectedGet = false;
        ReplyCommand viewModelClickCommand = null;
        ObservableField<Boolean> viewModelSelected = null;
        DressItemViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {
            // Example: a selection toggle gives dirtyFlags 1, which fails mask 6, so the dress
            // item, icon URL and command are not re-read and the image is not loaded again.
            if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.dressItem
                    viewModelDressItem = viewModel.getDressItem();
                    // read viewModel.clickCommand
                    viewModelClickCommand = viewModel.clickCommand;
                }

                // A null view model or dress item leaves the URL null, which is still passed to
                // loadImage.
                if (viewModelDressItem != null) {
                    // read viewModel.dressItem.iconUrl
                    viewModelDressItemIconUrl = viewModelDressItem.getIconUrl();
                }
            }

                // selected is read on every pass, since any of the three bits leads to onSelect.
                if (viewModel != null) {
                    // read viewModel.selected
                    viewModelSelected = viewModel.selected;
                }
                // Keeps slot 0 listening to the current view model's selected field; a null field
                // leaves the slot with no listener.
                updateRegistration(0, viewModelSelected);

                // safeUnbox turns a null value into false, so a missing field shows the item as
                // not selected.
                if (viewModelSelected != null) {
                    // read viewModel.selected.get()
                    viewModelSelectedGet = DynamicUtil.safeUnbox(viewModelSelected.get());
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindingAdapters.onSelect(this.itemContainer, viewModelSelectedGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapters.clickCommand(this.itemContainer, viewModelClickCommand);
            // Passes 0, 0 and a null command as loadImage's extra arguments.
            ImageViewBindingAdapters.loadImage(this.iconImage, viewModelDressItemIconUrl, 0, 0, (ReplyCommand) null);
        }
    }
}
