/*
 * Binds the Google pay-channel item row, a container with one clickable more layout, and wires
 * that layout's click to the view model's rechargeCommand. Only two dirty bits exist: 0x1 for a
 * new view model and 0x2 for invalidateAll. Nothing is observed, so onFieldChange always returns
 * false. Setting the view model ORs 0x1 in under the lock and requests a rebind. executeBindings
 * takes a snapshot of the bits, clears them, and reapplies the click command when either bit is
 * set.
 */
package com.lanlalin.indiegame.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.lanlalin.indiegame.BR;
import com.lanlalin.indiegame.view.dialog.topup.PayChannelItemViewModel;

public class ItemTopUpMoreGoogleBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final android.support.constraint.ConstraintLayout container;
    private final android.support.constraint.ConstraintLayout moreLayout;
    private PayChannelItemViewModel viewModel;
    private long mDirtyFlags = -1L;

    public ItemTopUpMoreGoogleBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed objects, so after construction only a new view model reference, set
        // through setViewModel, triggers a rebind.
        super(bindingComponent, root, 0);
        // Two tagged views: the container at index 0 and the more layout at index 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.container = (android.support.constraint.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.moreLayout = (android.support.constraint.ConstraintLayout) bindings[1];
        this.moreLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemTopUpMoreGoogleBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_top_up_more_google_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTopUpMoreGoogleBinding(bindingComponent, view);
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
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
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.itemViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the clear happen together under the lock. A setViewModel call that
        // arrives during this pass therefore sets a fresh bit and gets its own pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanlalin.common.command.ReplyCommand viewModelRechargeCommand = null;
        com.lanlalin.indiegame.view.dialog.topup.PayChannelItemViewModel viewModel = this.viewModel;

        // Mask 0x3 means viewModel or invalidateAll. A null view model leaves the command null,
        // and that null is what clickCommand receives.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.rechargeCommand
                    viewModelRechargeCommand = viewModel.rechargeCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.moreLayout, viewModelRechargeCommand);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
