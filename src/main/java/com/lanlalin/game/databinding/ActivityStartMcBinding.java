/*
 * Binds the activity_start_mc layout by mapping the root RelativeLayout and the plvLoading loading
 * view once, in the constructor, and exposing the loading view. The layout declares no variables
 * or observed fields, so a rebind only clears the dirty flags.
 */
package com.lanlalin.game.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.lanlalin.common.widget.PageLoadingView;
import com.lanlalin.game.R;

public class ActivityStartMcBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final PageLoadingView plvLoading;
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;
    
    static {
        // plvLoading goes to slot 1 of the bindings array; the root always takes slot 0.
        sViewsWithIds.put(R.id.plvLoading, 1);
    }
    
    public ActivityStartMcBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 2 is the size of the bindings array: the root plus plvLoading.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.plvLoading = (PageLoadingView) bindings[1];
        setRootTag(root);
        invalidateAll();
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
    
    public static ActivityStartMcBinding bind(View view, DataBindingComponent bindingComponent) {
        // bind accepts only a view whose tag is the layout marker; any other tag throws.
        if (!"layout/activity_start_mc_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityStartMcBinding(bindingComponent, view);
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // This always returns false, because the layout has no variables to set.
        boolean variableSet = false;
        return variableSet;
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
