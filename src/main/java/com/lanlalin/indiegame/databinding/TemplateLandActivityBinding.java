/*
 * Holds the views of the template land activity layout for direct use by code: the root, the view
 * with id ivBack as titleText, and the view with id flTemplateLandContainer as
 * templateLandContainer. With no variables and no observables, setVariable and onFieldChange
 * always return false, and executeBindings only clears the pending flag.
 */
package com.lanlalin.indiegame.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.lanlalin.indiegame.R;

public class TemplateLandActivityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    public final FrameLayout templateLandContainer;
    public final AppCompatTextView titleText;
    private final ConstraintLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.flTemplateLandContainer, 2);
    }

    public TemplateLandActivityBinding(DataBindingComponent bindingComponent, View view) {
        // Zero listener slots, as nothing in this layout is observed.
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1;
        // Three views: the root at 0, found by binding tag and then cleared, and the two views at
        // 1 and 2, found by the ids in sViewsWithIds.
        Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.templateLandContainer = (FrameLayout) mapBindings[2];
        this.titleText = (AppCompatTextView) mapBindings[1];
        this.rootLayout = (ConstraintLayout) mapBindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Accepts only a view tagged as coming from the activity_template_land layout; any other tag,
     * including null, throws.
     */
    public static TemplateLandActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_template_land_0".equals(view.getTag())) {
            return new TemplateLandActivityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough to mark a pass as pending, since no other change source
            // exists.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
