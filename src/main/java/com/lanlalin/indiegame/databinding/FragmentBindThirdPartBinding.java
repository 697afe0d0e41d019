/*
 * Holds references to the third-party screen's root and its three layouts (facebookLayout,
 * googleLayout, twitterLayout), found by id, without binding any view property. The constructor
 * replaces the all-ones starting flags through invalidateAll, and executeBindings only takes and
 * clears those flags, so no pass changes a view. The view-model handed to setViewModel is stored
 * but not read here.
 */
package com.lanlalin.indiegame.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.view.fragment.bindthirdpart.BindThirdPartViewModel;

public class FragmentBindThirdPartBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ConstraintLayout facebookLayout;
    public final ConstraintLayout googleLayout;
    public final ConstraintLayout twitterLayout;
    // views
    private final ConstraintLayout rootLayout;
    // variables
    private BindThirdPartViewModel mViewModel;
    // bit flags of the bindings that still have to be evaluated
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.clFacebook, 1);
        sViewsWithIds.put(R.id.clTwitter, 2);
        sViewsWithIds.put(R.id.clGoogle, 3);
    }

    public FragmentBindThirdPartBinding(DataBindingComponent bindingComponent, View root) {
        // No observer slots: nothing here is watched, so onFieldChange returns false for every
        // input.
        super(bindingComponent, root, 0);
        // Four slots: the root at 0 from its binding tag and the three layouts at 1 to 3 from
        // sViewsWithIds; only the root's tag is cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.facebookLayout = (ConstraintLayout) bindings[1];
        this.googleLayout = (ConstraintLayout) bindings[3];
        this.twitterLayout = (ConstraintLayout) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentBindThirdPartBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_bind_third_part_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBindThirdPartBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Stores the reference without setting a dirty bit or requesting a rebind.
     */
    public void setViewModel(BindThirdPartViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Variable id 4 routes to setViewModel; a value of another type throws
            // ClassCastException, and other ids return false.
            case 4 :
                setViewModel((BindThirdPartViewModel) variable);
                return true;
        }
        return false;
    }
}
