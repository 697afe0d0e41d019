/*
 * Binds the top-up screen's single DataRecyclerView to a TopUpViewModel, handing the view model's
 * productListModel to the recycler in a two-column grid. No observable fields are watched, so the
 * list is rebound only when setViewModel is called or everything is invalidated. Bit 1 marks a new
 * view model and bit 2 a full invalidation; executeBindings clears both under the lock before
 * reading.
 */
package com.lanlalin.indiegame.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.lanlalin.common.binding.adapter.DataRecyclerViewBindingAdapters;
import com.lanlalin.common.widget.rv.IListLayout;
import com.lanlalin.common.widget.rv.datarv.DataRecyclerView;
import com.lanlalin.indiegame.BR;
import com.lanlalin.indiegame.view.fragment.topup.TopUpListModel;
import com.lanlalin.indiegame.view.fragment.topup.TopUpViewModel;

public class FragmentTopUpBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final DataRecyclerView recyclerView;

    private TopUpViewModel viewModel;
    private long mDirtyFlags = -1;

    public FragmentTopUpBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // The layout's root is the recycler view itself, so the single mapped entry is index 0.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.recyclerView = (DataRecyclerView) bindings[0];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentTopUpBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_top_up_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTopUpBinding(bindingComponent, view);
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
            case BR.topUpViewModel:
                setViewModel((TopUpViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered through updateRegistration, so there is no field change to handle.
        return false;
    }

    public void setViewModel(TopUpViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.topUpViewModel);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2, which lies in the mask 3 used below, so the list is rebound.
            mDirtyFlags = 2;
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
        TopUpListModel viewModelProductListModel = null;
        TopUpViewModel viewModel = this.viewModel;

        // Mask 3 covers both bits, so either a new view model or invalidateAll re-reads
        // productListModel; with a null view model the recycler receives a null list model.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.productListModel
                    viewModelProductListModel = viewModel.productListModel;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Passes a null IListLayout and asks for a grid layout with 2 columns.
            DataRecyclerViewBindingAdapters.setDataRecyclerView(this.recyclerView, (IListLayout) null, viewModelProductListModel, me.tatarka.bindingcollectionadapter.LayoutManagers.grid(2));
        }
    }
}
