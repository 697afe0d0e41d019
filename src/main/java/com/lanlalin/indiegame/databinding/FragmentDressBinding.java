/*
 * Binds the dress screen's single RecyclerView, which is also the root, to the list model of a
 * DressViewModel, laid out as a two-column grid. setViewModel sets bit 0x1 and invalidateAll bit
 * 0x2. executeBindings snapshots and clears the flags and, if either bit is set, hands the current
 * listModel to DataRecyclerViewBindingAdapters. Nothing is observed, so a later change to the
 * view-model's listModel field reaches the view only after another setViewModel or invalidateAll.
 */
package com.lanlalin.indiegame.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.lanlalin.common.binding.adapter.DataRecyclerViewBindingAdapters;
import com.lanlalin.common.widget.rv.IListLayout;
import com.lanlalin.common.widget.rv.datarv.DataRecyclerView;
import com.lanlalin.indiegame.BR;
import com.lanlalin.indiegame.view.fragment.dress.DressListModel;
import com.lanlalin.indiegame.view.fragment.dress.DressViewModel;

import me.tatarka.bindingcollectionadapter.LayoutManagers;

public class FragmentDressBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * null: the only view is the root, found by its binding tag, so no id lookups are needed.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final DataRecyclerView recyclerView;
    // variables
    private DressViewModel mViewModel;
    // bit flags of the bindings that still have to be evaluated
    private long mDirtyFlags = -1L;

    public FragmentDressBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One view slot, holding the root at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.recyclerView = (DataRecyclerView) bindings[0];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentDressBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_dress_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDressBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    public void setViewModel(DressViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dressViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taken and cleared under the lock, so a setViewModel during the pass marks 0x1 again for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DressListModel viewModelListModel = null;
        DressViewModel viewModel = mViewModel;

        // With no view-model, viewModelListModel stays null and null is still passed to the
        // adapter below.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
                // read mViewModel.listModel
                viewModelListModel = viewModel.listModel;
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // LayoutManagers.grid(2) gives a grid of two spans, with a new factory on every
                // pass; the list layout argument is null.
                DataRecyclerViewBindingAdapters.setDataRecyclerView(this.recyclerView, (IListLayout) null, viewModelListModel, LayoutManagers.grid(2));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 falls inside the 0x3 mask, so the first pass after construction calls
            // setDataRecyclerView even with no view-model.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Variable id 7 routes to setViewModel; other ids return false.
            case 7 :
                setViewModel((DressViewModel) variable);
                return true;
        }
        return false;
    }
}
