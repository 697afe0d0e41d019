/*
 * Binds the main activity's layout, exposing its one FrameLayout and holding a MainViewModel.
 * Construction maps the tagged views, clears their tags and calls invalidateAll, which sets the
 * single invalidate flag and asks for a rebind. executeBindings then takes a snapshot of the flags
 * and clears them under the lock, without pushing any value to a view. A view model reaches the
 * binding through setVariable or setViewModel, and setViewModel only stores the reference.
 */
package com.lanlalin.indiegame.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.lanlalin.indiegame.view.activity.main.MainViewModel;

public class ActivityMainBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.FrameLayout frameLayout;
    private MainViewModel viewModel;
    private long mDirtyFlags = -1L;

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings collects the layout's one tagged view into an array. Index 0 is the frame
        // layout, whose tag is cleared once it has been taken.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityMainBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Rejects a view whose tag isn't this layout's expected tag, so only a root inflated from
        // this layout gets wrapped.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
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

    /**
     * Returns false for any id but 14, which tells the caller that this binding has no such
     * variable.
     */
    public boolean setVariable(int variableId, Object variableValue) {
        boolean variableSet = true;
        switch(variableId) {
            // viewModel variable id
            case 14 :
                setViewModel((com.lanlalin.indiegame.view.activity.main.MainViewModel) variableValue);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.lanlalin.indiegame.view.activity.main.MainViewModel viewModel) {
        this.viewModel = viewModel;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
