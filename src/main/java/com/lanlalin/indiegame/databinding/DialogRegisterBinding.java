/*
 * Connects the registration dialog's views to a SetPasswordDialog view model and to an observable
 * amount held by the shared AccountViewModel instance. Setters and observable change callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the lock, then updates only the views whose bits are set. The amount text is
 * refreshed when its observed field changes or on a full invalidation, while the edit-text and
 * click commands are refreshed when the view model is replaced.
 */
package com.lanlalin.indiegame.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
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
import com.lanlalin.indiegame.model.AccountViewModel;
import com.lanlalin.indiegame.utils.CurrencyFormatter;
import com.lanlalin.indiegame.view.dialog.password.SetPasswordDialog;

public class DialogRegisterBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that carry no binding tag to their slot in the mapBindings array; slots 6
     * and 7 are read by the constructor as layoutContent and tvTitle.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.constraintLayout2, 6);
        sViewsWithIds.put(R.id.appCompatTextView4, 7);
    }

    public final AppCompatTextView tvAmount;
    public final AppCompatEditText etUsername;
    public final AppCompatEditText etPassword;
    public final AppCompatTextView tvTitle;
    public final ConstraintLayout layoutContent;
    private final ConstraintLayout layoutRoot;
    private final AppCompatButton btnRegister;
    private final AppCompatButton btnCancel;
    private SetPasswordDialog viewModel;

    /**
     * Bit 0x1 is account, 0x2 amount, 0x4 view model and 0x8 full invalidation; it starts with
     * every bit set, but the constructor's invalidateAll replaces that with 0x8 before any binding
     * pass.
     */
    private long mDirtyFlags = -1L;

    public DialogRegisterBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 reserves two observable listener slots: slot 0 is handled as the account model and
        // slot 1 as the amount field in onFieldChange.
        super(bindingComponent, root, 2);
        // Collects the root and its tagged descendants into an 8-element array indexed by slot;
        // slots 6 and 7 are filled through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.tvTitle = (AppCompatTextView) bindings[7];
        this.tvAmount = (AppCompatTextView) bindings[1];
        // Each bound view's tag is cleared once the view is held in a field.
        this.tvAmount.setTag(null);
        this.layoutContent = (ConstraintLayout) bindings[6];
        this.etUsername = (AppCompatEditText) bindings[2];
        this.etUsername.setTag(null);
        this.etPassword = (AppCompatEditText) bindings[3];
        this.etPassword.setTag(null);
        this.layoutRoot = (ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.btnRegister = (AppCompatButton) bindings[4];
        this.btnRegister.setTag(null);
        this.btnCancel = (AppCompatButton) bindings[5];
        this.btnCancel.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // Sets the full-invalidation bit so the first binding pass fills every view.
        invalidateAll();
    }

    /**
     * Read under the lock because setters and change callbacks write the flags, possibly from
     * other threads.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Only BR.setPasswordDialog is accepted; any other id returns false so the caller knows this
     * layout has no such variable, and a value of the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.setPasswordDialog:
                setViewModel((SetPasswordDialog) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Marks bit 0x4, which matches the 0xc mask in executeBindings but not 0xa, so only the
     * commands are rebound and the amount text is left alone; a null view model clears all four
     * commands on the next pass.
     */
    public void setViewModel(SetPasswordDialog viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Lets observers of this binding itself learn that its variable changed, before the rebind
        // is scheduled.
        notifyPropertyChanged(BR.setPasswordDialog);
        super.requestRebind();
    }

    /**
     * Replaces all pending bits with 0x8, which lies in both executeBindings masks, so the amount
     * and every command are recomputed.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Called when an observable registered under a slot changes; the return value tells whether
     * anything was marked dirty. Slots other than 0 and 1 are ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean flag;
        switch (localFieldId) {
            case 0:
                flag = onAccountChanged((AccountViewModel) object, fieldId);
                break;
            case 1:
                flag = onAmountChanged((ObservableField) object, fieldId);
                break;
        default:
            flag = false;
        }
        return flag;
    }
    /**
     * Only field id 0, the id for a whole-object change, sets bit 0x1; a change to any single
     * property returns false and schedules nothing.
     */
    private boolean onAccountChanged(AccountViewModel accountViewModel, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    /**
     * A change reported with field id 0 sets bit 0x2, which lies in the 0xa mask and so reformats
     * the amount text.
     */
    private boolean onAmountChanged(ObservableField<Long> amount, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Bits are copied and zeroed in one locked step, so a change that arrives while views are
     * being updated sets fresh bits for a later pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String amountAmsingString = null;
        SetPasswordDialog viewModel = this.viewModel;
        Long amountGet = null;
        ReplyCommand<String> passwordVerifyEmptyCommand = null;
        ObservableField<Long> amount = null;
        ReplyCommand<String> confirmPasswordEmptyCommand = null;
        ReplyCommand registerCommand = null;
        ReplyCommand cancelCommand = null;

        // 0xa covers the amount bit and full invalidation; after an amount change the flags are
        // 0x2, 0x2 & 0xa = 0x2 so this block runs, while 0x2 & 0xc = 0 skips the command block.
        if ((dirtyFlags & 0xaL) != 0) {
                // the amount is read from the shared account model, not from the view model
                amount = AccountViewModel.getInstance().userId;
                // Re-registers slot 1 on the current field so its later changes reach
                // onAmountChanged.
                updateRegistration(1, amount);
                amountGet = amount != null ? amount.get() : null;
                // safeUnbox turns a null Long into 0, so a missing field or unset value is
                // formatted as zero rather than throwing.
                amountAmsingString = CurrencyFormatter.format(DynamicUtil.safeUnbox(amountGet));
        }
        // 0xc covers the view-model bit and full invalidation; with a null view model the four
        // command locals stay null and are still passed on below.
        if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    passwordVerifyEmptyCommand = viewModel.passwordCommand;
                    confirmPasswordEmptyCommand = viewModel.confirmPasswordCommand;
                    cancelCommand = viewModel.cancelCommand;
                    registerCommand = viewModel.submitCommand;
                }
        }
        // View updates run only after every value is read, each under the same mask used to
        // compute it.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.tvAmount, amountAmsingString);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The username field gets the view model's passwordCommand and the password field its
            // confirmPasswordCommand, both in the adapter's last parameter with the first two
            // passed as null.
            EditTextBindingAdapters.editTextCommand(this.etUsername, (ReplyCommand) null, (ReplyCommand) null, passwordVerifyEmptyCommand);
            EditTextBindingAdapters.editTextCommand(this.etPassword, (ReplyCommand) null, (ReplyCommand) null, confirmPasswordEmptyCommand);
            // The register button runs submitCommand and the cancel button cancelCommand.
            ViewBindingAdapters.clickCommand(this.btnRegister, registerCommand);
            ViewBindingAdapters.clickCommand(this.btnCancel, cancelCommand);
        }
    }
    /**
     * Only a root tagged for the dialog_register layout is accepted; any other tag, null included,
     * throws a RuntimeException naming the tag.
     */
    public static DialogRegisterBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/dialog_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogRegisterBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): account
        flag 1 (0x2L): amount
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
