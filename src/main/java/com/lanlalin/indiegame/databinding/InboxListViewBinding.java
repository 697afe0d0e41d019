/*
 * Binds a list screen made of a PageLoadingView and a RecyclerView to a DataListViewModel. It
 * watches two observables, the view model's ListViewStyle in slot 0 and its item list in slot 1.
 * Their changes become dirty bits: 1 style replaced, 2 list changed, 4 new view model, 8 empty
 * text, 0x10 refreshing and 0x20 full invalidation. executeBindings reads the style, list size and
 * item view. It then gives the loading view its empty text, refresh state and item flags, and
 * rebuilds the recycler adapter only when the list, view model or everything changed.
 */
package com.lanlalin.indiegame.databinding;

import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.lanlalin.common.binding.adapter.PageLoadingViewBindingAdapters;
import com.lanlalin.common.widget.PageLoadingView;
import com.lanlalin.common.widget.rv.ListViewStyle;
import com.lanlalin.common.widget.rv.datarv.DataListViewModel;
import com.lanlalin.indiegame.BR;

import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;

public class InboxListViewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final RelativeLayout root;
    private final PageLoadingView pageLoadingView;
    public final RecyclerView recyclerView;

    private DataListViewModel viewModel;
    private long mDirtyFlags = -1;

    public InboxListViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for viewStyle and 1 for the list returned by getItemViewModel.
        super(bindingComponent, root, 2);
        // Three mapped views: root 0, page loading view 1, recycler view 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.pageLoadingView = (PageLoadingView) bindings[1];
        this.pageLoadingView.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static InboxListViewBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for inbox_list_view is accepted; any other tag, including null,
        // throws.
        if (!"layout/inbox_list_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InboxListViewBinding(bindingComponent, view);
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
            case BR.dataListViewModel:
                setViewModel((DataListViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings, so a change on a
        // slot dirties the bits of the object registered there.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelStyle((ListViewStyle) object, fieldId);
            case 1:
                return onChangeViewModelItems((ObservableList) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelStyle(ListViewStyle viewModelStyle, int fieldId) {
        // Property changes on the style set their own bits, 8 for emptyText and 0x10 for
        // refreshing, while BR._all sets bit 1; every one of them falls in mask 0x3f, so the whole
        // style is read again.
        switch (fieldId) {
            // emptyText
            case BR.emptyText: {
                synchronized (this) {
                    mDirtyFlags |= 8;
                }
                return true;
            }
            // isRefreshing
            case BR.refreshing: {
                synchronized (this) {
                    mDirtyFlags |= 0x10;
                }
                return true;
            }
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelItems(ObservableList viewModelItems, int fieldId) {
        switch (fieldId) {
            // Only a whole-value change of the list sets bit 2, which falls in both 0x3f and 0x26,
            // so both the loading view and the adapter are rebound.
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 2;
                }
                return true;
            }
        }
        return false;
    }

    public void setViewModel(DataListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 lies in both 0x3f and 0x26, so a new view model refreshes the loading view and
            // the adapter.
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.dataListViewModel);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is 0x20, which lies in both masks, so a full invalidation rebinds every view.
            mDirtyFlags = 32;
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
        me.tatarka.bindingcollectionadapter.ItemViewSelector viewModelItemView = null;
        boolean viewModelStyleIsRefresh = false;
        ObservableList viewModelItemsItemViewModels = null;
        DataListViewModel viewModel = this.viewModel;
        ListViewStyle viewModelStyle = null;
        String viewModelStyleEmptyTex = null;
        boolean viewModelItemsHasItems = false;
        boolean viewModelItemsItemViewModelInteger0Java0LangObjectNull = false;

        // All six bits pass this mask, so any change re-reads the style, the list and its size
        // together.
        if ((dirtyFlags & 0x3f) != 0) {

                if (viewModel != null) {
                    // read viewModel.viewStyle
                    viewModelStyle = viewModel.viewStyle;
                    // read viewModel.itemViewModel
                    viewModelItemsItemViewModels = viewModel.getItemViewModel();
                }
                // Both slots are re-registered on each pass, so the listeners move to whatever
                // style and list the current view model exposes.
                updateRegistration(0, viewModelStyle);
                updateRegistration(1, viewModelItemsItemViewModels);

                // With no style, the empty text stays null and refreshing false.
                if (viewModelStyle != null) {
                    // read viewModel.viewStyle.emptyText
                    viewModelStyleEmptyTex = viewModelStyle.getEmptyText();
                    // read viewModel.viewStyle.isRefreshing
                    viewModelStyleIsRefresh = viewModelStyle.isRefreshing();
                }

                // read viewModel.itemViewModel.size()
                int viewModelItemsItemViewModelSize = viewModelItemsItemViewModels != null ? viewModelItemsItemViewModels.size() : 0;

                // read viewModel.itemViewModel.size() > 0
                viewModelItemsHasItems = viewModelItemsItemViewModelSize > 0;
            // A null list counts as size 0, so hasItems is false. Example: a list of 3 gives size
            // 3, hasItems true and the negated flag false.
            if ((dirtyFlags & 0x3fL) != 0) {
                if (viewModelItemsHasItems) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // The last flag for initPageLoadingView is the negation of hasItems, so exactly
                // one of the two is true.
                viewModelItemsItemViewModelInteger0Java0LangObjectNull = !viewModelItemsHasItems;

            // Mask 0x26 is the list, the view model and full invalidation. Example: a refreshing
            // change alone gives dirtyFlags 0x10, which fails 0x26, so only the loading view is
            // updated and the adapter is kept.
            if ((dirtyFlags & 0x26L) != 0) {
                if (viewModel != null) {
                    // read viewModel.itemView
                    viewModelItemView = viewModel.itemView;
                }
            }
        }
        if ((dirtyFlags & 0x3fL) != 0) {
            // Gets the empty text, hasItems, the refreshing state and !hasItems in that order.
            PageLoadingViewBindingAdapters.initPageLoadingView(this.pageLoadingView, viewModelStyleEmptyTex, viewModelItemsHasItems, viewModelStyleIsRefresh, viewModelItemsItemViewModelInteger0Java0LangObjectNull);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            // Wraps the item view selector with ItemViewArg.of and passes null for both the
            // adapter factory and the item ids.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter.ItemViewArg.of(viewModelItemView), viewModelItemsItemViewModels, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapterFactory) null, (BindingRecyclerViewAdapter.ItemIds) null);
        }
    }
}
