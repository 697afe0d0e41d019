/*
 * Binds the propaganda fragment's layout, holding its root layout and a logo view, and plays the
 * start_game_logo_down animation on the logo through ViewBindingAdapters.onAnimate. It watches no
 * observable fields and onFieldChange always reports no change, so the animation runs only on a
 * pass after invalidateAll, which the constructor calls once. A PropagandaViewModel can be stored
 * through setVariable or setPresenter, but storing it schedules no rebind.
 */
package com.lanlalin.indiegame.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.indiegame.BR;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.view.fragment.propaganda.PropagandaViewModel;

public class FragmentPropagandaBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set; invalidateAll narrows it to 0x2, the only bit executeBindings
     * tests.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    private final View logoView;
    private PropagandaViewModel presenter;

    public FragmentPropagandaBinding(DataBindingComponent bindingComponent, View root) {
        // Zero listener slots: this layout observes no fields.
        super(bindingComponent, root, 0);
        // Two views: the root at index 0 and the logo at index 1.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        logoView = (View) bindings[1];
        logoView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentPropagandaBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root tagged for another layout, or not tagged, throws here.
        if (!"layout/fragment_propaganda_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPropagandaBinding(bindingComponent, view);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only BR.propagandaPresenter is accepted; any other id returns false.
            case BR.propagandaPresenter:
                setPresenter((PropagandaViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setPresenter(PropagandaViewModel presenter) {
        // Sets no dirty bit and requests no rebind, so the views are not refreshed by this call.
        this.presenter = presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are registered, so every field change is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only invalidateAll sets 0x2, so the animation starts on the first pass after
        // construction and again only after a later invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapters.onAnimate(this.logoView, R.anim.start_game_logo_down, 1200, true);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
