/*
 * Binds the rating prompt layout to a RatingDialog view model and wires three buttons to two of
 * its commands. The rate button gets rateCommand, and both the later and cancel buttons get
 * laterCommand. The layout has no observable fields, so only setViewModel (bit 1) and
 * invalidateAll (bit 2) mark it dirty. executeBindings reads the commands whenever either bit is
 * pending.
 */
package com.lanlalin.indiegame.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;

import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.indiegame.BR;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.view.dialog.RatingDialog;

public class DialogPraiseBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final AppCompatButton btnRate;
    public final AppCompatImageView ivPraise;
    public final ConstraintLayout dialogLayout;
    private final ConstraintLayout rootLayout;
    private final AppCompatButton btnLater;
    private final AppCompatButton btnCancel;
    private RatingDialog viewModel;
    /**
     * Bit 1 marks a new view model and bit 2 a full rebind. The -1 start value is replaced by the
     * constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.dialog, 4);
        sViewsWithIds.put(R.id.appCompatImageView11, 5);
    }

    public DialogPraiseBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero local observable slots, so nothing here is registered for change callbacks.
        super(bindingComponent, root, 0);
        // Slots 4 and 5 hold id-only views, so they are left with their tags; slots 0 to 3 are
        // tagged and get cleared.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnRate = (AppCompatButton) bindings[1];
        this.btnRate.setTag(null);
        this.ivPraise = (AppCompatImageView) bindings[5];
        this.dialogLayout = (ConstraintLayout) bindings[4];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.btnLater = (AppCompatButton) bindings[2];
        this.btnLater.setTag(null);
        this.btnCancel = (AppCompatButton) bindings[3];
        this.btnCancel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static DialogPraiseBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other root tag, null included, raises a RuntimeException.
        if ("layout/dialog_praise_0".equals(view.getTag())) {
            return new DialogPraiseBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Bit 1 makes the next pass reread both commands; with a null model the buttons are rebound
     * with null.
     */
    public void setViewModel(RatingDialog viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.ratingDialog);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        ReplyCommand rateCommand;
        ReplyCommand laterCommand;
        synchronized (this) {
            // Snapshot and reset under the lock, so a model set during the pass is picked up by
            // the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RatingDialog viewModel = this.viewModel;
        // 3 = 2|1. With neither bit pending, or with a null model, both commands stay null.
        if ((3 & dirtyFlags) == 0 || viewModel == null) {
            rateCommand = null;
            laterCommand = null;
        } else {
            rateCommand = viewModel.rateCommand;
            laterCommand = viewModel.laterCommand;
        }
        if ((3 & dirtyFlags) != 0) {
            ViewBindingAdapters.clickCommand(this.btnRate, rateCommand);
            ViewBindingAdapters.clickCommand(this.btnLater, laterCommand);
            // Cancel shares laterCommand with the later button, so both clicks take the same path.
            ViewBindingAdapters.clickCommand(this.btnCancel, laterCommand);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        boolean pending;
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                pending = true;
            } else {
                pending = false;
            }
        }
        return pending;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 2, which is in the only mask used by executeBindings.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Always returns false, since no observable is ever registered with zero slots.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.ratingDialog is accepted. An object of another type under that id fails the
        // cast, and any other id returns false.
        switch (variableId) {
            case BR.ratingDialog:
                setViewModel((RatingDialog) variable);
                return true;
            default:
                return false;
        }
    }
}
