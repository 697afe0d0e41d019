/*
 * Binds the forgot-password dialog layout to a ForgetPasswordDialog object, wiring its three
 * commands into the email field and the two buttons. No observable field is registered, so the
 * mask has only two bits. The views are rebound only after setViewModel or invalidateAll, which
 * each request a rebind. executeBindings takes and clears the mask, then writes all three views
 * together whenever either bit is set.
 */
package com.lanlalin.indiegame.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;

import com.lanlalin.common.binding.adapter.EditTextBindingAdapters;
import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.indiegame.BR;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.view.dialog.forgetpassword.ForgetPasswordDialog;

public class DialogForgetPasswordBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Holds ids of unbound views, placed at indexes 4 and 5 after the root and the three bound
        // views.
        sViewsWithIds.put(R.id.constraintLayout2, 4);
        sViewsWithIds.put(R.id.appCompatTextView4, 5);
    }

    /**
     * Bit meanings: 1 view model, 2 full refresh. The -1 start value is replaced by invalidateAll
     * in the constructor.
     */
    private long dirtyFlags = -1;

    private final ConstraintLayout rootLayout;

    private final AppCompatButton confirmButton;

    private final AppCompatButton cancelButton;

    private ForgetPasswordDialog viewModel;

    public final AppCompatEditText accountEdit;

    public final ConstraintLayout contentLayout;

    public final AppCompatTextView titleText;

    public DialogForgetPasswordBinding(DataBindingComponent bindingComponent, View view) {
        // There are 0 observable slots, which is why onFieldChange can only return false.
        super(bindingComponent, view, 0);
        // The layout has 6 views, indexes 0 to 5.
        Object[] views = mapBindings(
                bindingComponent, view, 6, sIncludes, sViewsWithIds);

        this.titleText = (AppCompatTextView) views[5];

        this.contentLayout = (ConstraintLayout) views[4];
        this.accountEdit = (AppCompatEditText) views[1];
        this.accountEdit.setTag(null);
        rootLayout = (ConstraintLayout) views[0];
        rootLayout.setTag(null);
        confirmButton = (AppCompatButton) views[2];
        confirmButton.setTag(null);
        cancelButton = (AppCompatButton) views[3];
        cancelButton.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public static DialogForgetPasswordBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root's tag must name this layout before any view is cast.
        if (!"layout/dialog_forget_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogForgetPasswordBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 meets mask 3 in executeBindings, so the first pass wires all three commands.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.forgetPasswordDialog:
                setViewModel((ForgetPasswordDialog) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ForgetPasswordDialog viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 alone also meets mask 3; a null argument leads the next pass to pass null
            // commands.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.forgetPasswordDialog);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing was registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the mask under the lock, so a setViewModel during the update
            // starts another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ForgetPasswordDialog viewModel = this.viewModel;
        ReplyCommand viewModelLoginCommand = null;
        ReplyCommand<String> viewModelChangeFoot = null;
        ReplyCommand viewModelCancel = null;

        // Mask 3 covers both bits; with no view model all three commands stay null.
        if ((dirtyFlags & 3) != 0 && viewModel != null) {
            // read viewModel.submitCommand
            viewModelLoginCommand = viewModel.submitCommand;
            // read viewModel.emailChangedCommand
            viewModelChangeFoot = viewModel.emailChangedCommand;
            // read viewModel.cancelCommand
            viewModelCancel = viewModel.cancelCommand;
        }
        if ((dirtyFlags & 3) != 0) {
            // The first two command arguments are passed as null; only emailChangedCommand is
            // supplied, as the last argument.
            EditTextBindingAdapters.editTextCommand(this.accountEdit, (ReplyCommand) null, (ReplyCommand) null, viewModelChangeFoot);
            // Both buttons are rebound in the same pass as the text field, with null commands when
            // no view model is set.
            ViewBindingAdapters.clickCommand(this.confirmButton, viewModelLoginCommand);
            ViewBindingAdapters.clickCommand(this.cancelButton, viewModelCancel);
        }
    }
}
