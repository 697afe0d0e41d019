/*
 * Binds a paged recycler view to the shop list of a ShopViewModel, shown as a three-column grid.
 * Two bits in mDirtyFlags decide when executeBindings pushes the list. Bit 1 is set by
 * setViewModel, and bit 2 by invalidateAll.
 */
package com.lanlalin.indiegame.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.lanlalin.common.binding.adapter.PageRecyclerViewBindingAdapters;
import com.lanlalin.common.widget.rv.IListLayout;
import com.lanlalin.common.widget.rv.pagerv.PageRecyclerView;
import com.lanlalin.indiegame.BR;
import com.lanlalin.indiegame.view.fragment.shop.ShopListModel;
import com.lanlalin.indiegame.view.fragment.shop.ShopViewModel;

public class FragmentShopBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is found by id alone, so mapBindings resolves only the tagged root.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final PageRecyclerView recyclerView;
    private ShopViewModel viewModel;
    /**
     * Bit 1 means the view model was replaced and bit 2 means a full rebind. The starting -1 is
     * replaced with 2 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;

    public FragmentShopBinding(DataBindingComponent bindingComponent, View view) {
        // Zero observable slots are declared, so nothing inside the view model is observed.
        super(bindingComponent, view, 0);
        Object[] bindings = mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds);

        this.recyclerView = (PageRecyclerView) bindings[0];
        this.recyclerView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public static FragmentShopBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must equal this layout name exactly, or a RuntimeException is thrown.
        if (!"layout/fragment_shop_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentShopBinding(bindingComponent, view);
    }

    /**
     * Sets bit 1 and requests a rebind. This is the only way, apart from invalidateAll, for a new
     * shopList to reach the view.
     */
    public void setViewModel(ShopViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.shopViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ShopViewModel shopViewModel = this.viewModel;
        // shopList is read once per pass and is null when there is no view model or no bit is set.
        ShopListModel shopList = (dirtyFlags & 3L) != 0 && shopViewModel != null ? shopViewModel.shopList : null;

        if ((dirtyFlags & 3L) != 0) {
            // The adapter receives the list, a null IListLayout and a grid layout manager with a
            // span count of 3.
            PageRecyclerViewBindingAdapters.setPageRecyclerView(this.recyclerView, (IListLayout) null, shopList,
                    me.tatarka.bindingcollectionadapter.LayoutManagers.grid(3));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting bit 2, which mask 3 covers, forces the next pass to push the list again.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no slots registered, no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only the shopViewModel id is accepted, and any other id returns false.
        if (BR.shopViewModel != variableId) {
            return false;
        }
        setViewModel((ShopViewModel) value);
        return true;
    }
}
