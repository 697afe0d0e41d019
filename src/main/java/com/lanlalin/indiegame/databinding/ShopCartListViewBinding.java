/*
 * Binds a list page, made of a PageLoadingView and a RecyclerView, to a DataListViewModel. It
 * observes two objects from the view model: its ListViewStyle at local id 0 and its items
 * ObservableList at local id 1. Changes to the style or the list set dirty bits through
 * onFieldChange. executeBindings reads the style's refreshing state and empty text plus the item
 * count, and feeds them to the loading view. It also sets the recycler's adapter from the item
 * view selector and the items, and adds the item decoration on a full invalidation only.
 */
package com.lanlalin.indiegame.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.lanlalin.common.widget.rv.datarv.DataListViewModel;
import com.lanlalin.indiegame.BR;
import com.lanlalin.indiegame.R;

import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;

public class ShopCartListViewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final android.widget.RelativeLayout rootLayout;
    // views
    public final RecyclerView recyclerView;
    private final com.lanlalin.common.widget.PageLoadingView loadingView;
    private DataListViewModel viewModel;
    private long mDirtyFlags = -1L;

    public ShopCartListViewBinding(DataBindingComponent bindingComponent, View root) {
        // 2 observed objects, matching the two local ids handled in onFieldChange.
        super(bindingComponent, root, 2);
        // Three tagged views: the root layout at 0, the loading view at 1 and the recycler view at
        // 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingView = (com.lanlalin.common.widget.PageLoadingView) bindings[1];
        this.loadingView.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ShopCartListViewBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        if (!"layout/shop_cart_list_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShopCartListViewBinding(bindingComponent, view);
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x20 alone. Every mask below contains it, and it is the only bit that
                // reaches the item decoration.
                mDirtyFlags = 32L;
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
            case 35 :
                setViewModel((com.lanlalin.common.widget.rv.datarv.DataListViewModel) variableValue);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.lanlalin.common.widget.rv.datarv.DataListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x4 lies in both the adapter mask 0x26 and the full mask 0x3f. A new view model
            // therefore re-registers its style and items and rebinds everything except the
            // decoration.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.dataListViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewStyle((com.lanlalin.common.widget.rv.ListViewStyle) object, fieldId);
            case 1 :
                return onChangeItems((ObservableList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewStyle(com.lanlalin.common.widget.rv.ListViewStyle ViewStyle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 1L;
            }
            return true;
        }
        else if (fieldId == BR.emptyText) {
            synchronized(this) {
                    // An emptyText change sets 0x8 and a refreshing change sets 0x10. Both fall
                    // only in mask 0x3f, so they reach the loading view but leave the adapter in
                    // place.
                    mDirtyFlags |= 8L;
            }
            return true;
        }
        else if (fieldId == BR.refreshing) {
            synchronized(this) {
                    mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItems(ObservableList Items, int fieldId) {
        // Only a whole-object notification is accepted. It sets 0x2, which falls in both 0x3f and
        // 0x26, so the empty state and the adapter are both refreshed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 2L;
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
        me.tatarka.bindingcollectionadapter.ItemViewSelector viewModelItemView = null;
        java.lang.String viewStyleEmptyText = null;
        com.lanlalin.common.widget.rv.ListViewStyle viewStyle = null;
        boolean itemsIsEmpty = false;
        com.lanlalin.common.widget.rv.datarv.DataListViewModel viewModel = this.viewModel;
        int itemsSize = 0;
        boolean viewStyleIsRefreshing = false;
        ObservableList items = null;
        boolean itemsIsEmptyItems0 = false;

        // 0x26 is items, viewModel and invalidateAll. A style change alone, such as 0x8, gives 0x8
        // & 0x26 = 0, so the adapter isn't recreated.
        if ((dirtyFlags & 0x26L) != 0) {

                if (viewModel != null) {
                    // read viewModel.itemView
                    viewModelItemView = viewModel.itemView;
                }
        }
        if ((dirtyFlags & 0x3fL) != 0) {

                if (viewModel != null) {
                    // read viewModel.viewStyle
                    viewStyle = viewModel.viewStyle;
                    // read viewModel.items
                    items = viewModel.getItemViewModel();
                }
                // Swaps the listeners over to the current style and list. When the view model or
                // these fields are null, passing null drops the old listener.
                updateRegistration(0, viewStyle);
                updateRegistration(1, items);

                if (viewStyle != null) {
                    // read viewStyle.isRefreshing()
                    viewStyleIsRefreshing = viewStyle.isRefreshing();
                    // read viewStyle.emptyText
                    viewStyleEmptyText = viewStyle.getEmptyText();
                }
                // With no list, itemsSize stays 0, which counts as empty below.
                if (items != null) {
                    // read items.size()
                    itemsSize = items.size();
                }


                // read items.size() > 0
                itemsIsEmptyItems0 = (itemsSize) > (0);
                if ((dirtyFlags & 0x3fL) != 0) {
                    if(itemsIsEmptyItems0) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read !(items.size() > 0)
                itemsIsEmpty = !itemsIsEmptyItems0;
        }
        // Example: 3 items give itemsIsEmptyItems0 true and itemsIsEmpty false. 0 items or a null
        // list give false and true. Both values are passed to the loading view.
        if ((dirtyFlags & 0x3fL) != 0) {

            com.lanlalin.common.binding.adapter.PageLoadingViewBindingAdapters.initPageLoadingView(this.loadingView, viewStyleEmptyText, itemsIsEmptyItems0, viewStyleIsRefreshing, itemsIsEmpty);
        }
        if ((dirtyFlags & 0x26L) != 0) {

            // ItemViewArg wraps the selector read from the view model. The factory and the item
            // ids are passed as null.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter.ItemViewArg.of(viewModelItemView), items, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapterFactory) null, (BindingRecyclerViewAdapter.ItemIds) null);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Runs only when 0x20 is set, that is at construction and on each invalidateAll, so
            // ordinary data changes never reach this call.
            com.lanlalin.common.binding.adapter.RecyclerViewBindingAdapters.setItemDecoration(this.recyclerView, R.color.shop_cart_border, 2, 0, 0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewStyle
        flag 1 (0x2L): items
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): viewStyle field 43
        flag 4 (0x10L): viewStyle field 72
        flag 5 (0x20L): invalidateAll
        flag 6 (0x40L): items.size() > 0 is false
        flag 7 (0x80L): items.size() > 0 is true
    flag mapping end*/
}
