/*
 * Binds the login dialog layout to a LoginDialog view model and to the shared AccountViewModel
 * singleton. It pushes click and text-change commands, the account and password text, a formatted
 * user id and login-dependent visibility into fifteen mapped views. Each observable source owns
 * one bit of dirtyFlags, and the field handlers and setViewModel set those bits under the instance
 * lock. executeBindings snapshots and clears the bits, then refreshes only the views whose masks
 * meet the snapshot. Bit 64 comes from invalidateAll and sits in every mask, so it forces a full
 * pass. updateRegistration points the listeners for local ids 1 to 4 at whatever observables are
 * current on each pass that reads them.
 */
package com.lanlalin.indiegame.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.lanlalin.common.binding.adapter.EditTextBindingAdapters;
import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.indiegame.BR;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.model.AccountViewModel;
import com.lanlalin.indiegame.utils.CurrencyFormatter;
import com.lanlalin.indiegame.view.dialog.login.LoginDialog;

public class DialogLoginBinding extends ViewDataBinding {
    /**
     * There are no included sub-layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds views that carry only an id and no binding expression, keyed to their slot in the
     * bindings array (12 to 14). The static block fills it once per class load.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final AppCompatTextView tvSubmit;
    public final AppCompatTextView tvCancel;
    public final AppCompatTextView tvConfirm;
    public final ConstraintLayout layoutForm;
    public final ConstraintLayout layoutContent;
    public final AppCompatEditText etAccount;
    public final AppCompatEditText etPassword;
    private final ConstraintLayout rootLayout;
    private final AppCompatTextView tvWarningTip;
    private final AppCompatTextView tvForgotPassword;
    private final AppCompatButton btnLogin;
    private final AppCompatTextView tvAmount;
    private final AppCompatTextView tvRegisterLink;
    private final AppCompatTextView tvTerms;
    public final RelativeLayout rlTip;
    private LoginDialog viewModel;
    /**
     * Bit set of pending work: 1, 2, 4, 8 and 16 for the five observable slots, 32 for a new view
     * model and 64 for a full rebind. The initial -1 marks everything, and the constructor's
     * invalidateAll then replaces it with 64.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.constraintLayout2, 12);
        sViewsWithIds.put(R.id.rlTip, 13);
        sViewsWithIds.put(R.id.constraintLayout, 14);
    }

    public DialogLoginBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 is the number of local observable slots, matching the ids 0 to 4 dispatched in
        // onFieldChange.
        super(bindingComponent, root, 5);
        // Walks the view tree into a 15-slot array, placing tagged views by their binding tag and
        // id-only views by sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.tvSubmit = (AppCompatTextView) bindings[5];
        // Each tagged view has its tag cleared after it is mapped; the id-only views in slots 12
        // to 14 are not touched.
        this.tvSubmit.setTag(null);
        this.tvCancel = (AppCompatTextView) bindings[8];
        this.tvCancel.setTag(null);
        this.tvConfirm = (AppCompatTextView) bindings[9];
        this.tvConfirm.setTag(null);
        this.layoutForm = (ConstraintLayout) bindings[14];
        this.layoutContent = (ConstraintLayout) bindings[12];
        this.etAccount = (AppCompatEditText) bindings[3];
        this.etAccount.setTag(null);
        this.etPassword = (AppCompatEditText) bindings[4];
        this.etPassword.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvWarningTip = (AppCompatTextView) bindings[1];
        this.tvWarningTip.setTag(null);
        this.tvForgotPassword = (AppCompatTextView) bindings[10];
        this.tvForgotPassword.setTag(null);
        this.btnLogin = (AppCompatButton) bindings[11];
        this.btnLogin.setTag(null);
        this.tvAmount = (AppCompatTextView) bindings[2];
        this.tvAmount.setTag(null);
        this.tvRegisterLink = (AppCompatTextView) bindings[6];
        this.tvRegisterLink.setTag(null);
        this.tvTerms = (AppCompatTextView) bindings[7];
        this.tvTerms.setTag(null);
        this.rlTip = (RelativeLayout) bindings[13];
        // Stores this binding as the root view's tag.
        setRootTag(root);
        // Schedules the first full pass; without it no view is filled until a field or the view
        // model changes.
        invalidateAll();
    }

    public static DialogLoginBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted. Any other tag, null included,
        // raises a RuntimeException rather than returning null.
        if ("layout/dialog_login_0".equals(view.getTag())) {
            return new DialogLoginBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Every handler below follows one rule: it sets its own dirty bit only for BR._all and returns
     * true, and a true return makes the base class request a rebind. Any other property id is
     * ignored and yields false. This handler owns bit 2 (local id 1, the password field).
     */
    private boolean onPasswordChanged(ObservableField<String> observableField, int fieldId) {
        boolean handled;
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                handled = true;
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    /**
     * Owns bit 1 for local id 0.
     */
    private boolean onAccountInfoChanged(AccountViewModel accountViewModel, int fieldId) {
        boolean handled;
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                handled = true;
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    /**
     * Owns bit 4 for local id 2, the user id field shown in tvAmount.
     */
    private boolean onAmountChanged(ObservableField<Long> observableField, int fieldId) {
        boolean handled;
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                handled = true;
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    /**
     * Owns bit 8 for local id 3, the account field.
     */
    private boolean onAccountChanged(ObservableField<String> observableField, int fieldId) {
        boolean handled;
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                handled = true;
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    /**
     * Owns bit 16 for local id 4, the loggedIn flag.
     */
    private boolean onLoadingChanged(ObservableField<Boolean> observableField, int fieldId) {
        boolean handled;
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.dirtyFlags |= 16;
                }
                handled = true;
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    /**
     * Bit 32 makes the next pass reread every command and both text fields from the model. A null
     * model is accepted and leads to null commands and null texts being bound.
     */
    public void setViewModel(LoginDialog viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.loginDialog);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int visibleLogin;
        int visibleForgetPass;
        synchronized (this) {
            // Snapshots and resets the bits under the lock. A change that arrives while views are
            // being updated therefore sets fresh bits and requests another pass instead of being
            // lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoginDialog viewModel = this.viewModel;
        ReplyCommand placeholderThreeCommand = null;
        ReplyCommand<String> uidChangedCommand = null;
        ReplyCommand placeholderTwoCommand = null;
        ReplyCommand loginCommand = null;
        ReplyCommand placeholderOneCommand = null;
        ReplyCommand forgotPasswordCommand = null;
        ReplyCommand closeCommand = null;
        ReplyCommand<String> passwordChangedCommand = null;
        ReplyCommand registerCommand = null;
        ObservableField<String> passwordObservableField = null;
        String password = null;
        String account = null;
        String userIdText = null;
        // 106 = 64|32|8|2, so this branch runs when a full rebind, a new model, or an account or
        // password field change is pending.
        if ((106 & dirtyFlags) != 0) {
            // Commands are read only for bits 32 or 64. With a null model they stay null, and the
            // adapters below receive null.
            if (!((96 & dirtyFlags) == 0 || viewModel == null)) {
                placeholderTwoCommand = viewModel.placeholderTwoCommand;
                loginCommand = viewModel.loginCommand;
                placeholderOneCommand = viewModel.placeholderOneCommand;
                forgotPasswordCommand = viewModel.forgotPasswordCommand;
                closeCommand = viewModel.closeCommand;
                passwordChangedCommand = viewModel.passwordChangedCommand;
                placeholderThreeCommand = viewModel.placeholderThreeCommand;
                uidChangedCommand = viewModel.uidChangedCommand;
                registerCommand = viewModel.registerCommand;
            }
            if ((98 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    passwordObservableField = viewModel.passwordField;
                }
                // Moves the listener for local id 1 onto the current password field, or drops it
                // when there is none.
                updateRegistration(1, passwordObservableField);
                if (passwordObservableField != null) {
                    password = passwordObservableField.get();
                }
            }
            if ((104 & dirtyFlags) != 0) {
                ObservableField<String> accountObservableField = viewModel != null ? viewModel.accountField : null;
                updateRegistration(3, accountObservableField);
                account = accountObservableField != null ? accountObservableField.get() : null;
            }
        }
        // 68 = 64|4. The user id comes from the AccountViewModel singleton, not the dialog model,
        // so setting a new model (bit 32) alone does not refresh it.
        if ((68 & dirtyFlags) != 0) {
            ObservableField<Long> userIdField = AccountViewModel.getInstance().userId;
            updateRegistration(2, userIdField);
            // safeUnbox turns a missing value into 0L, so an empty field is formatted as zero.
            userIdText = CurrencyFormatter.format(android.databinding.DynamicUtil.safeUnbox(userIdField != null ? userIdField.get() : null));
        }
        // 80 = 64|16, the loggedIn flag; a null value unboxes to false.
        if ((80 & dirtyFlags) != 0) {
            ObservableField<Boolean> loginStatus = AccountViewModel.getInstance().loggedIn;
            updateRegistration(4, loginStatus);
            boolean loginFlag = android.databinding.DynamicUtil.safeUnbox(loginStatus != null ? loginStatus.get() : null);
            if ((80 & dirtyFlags) != 0) {
                // Remember which visibility branch was taken
                dirtyFlags = loginFlag ? dirtyFlags | 256 | 1024 : dirtyFlags | 128 | 512;
            }
            // Example: loggedIn true makes tvAmount VISIBLE (0) and tvWarningTip GONE (8); false
            // or null swaps the two.
            visibleLogin = loginFlag ? 0 : 8;
            visibleForgetPass = loginFlag ? 8 : 0;
        } else {
            // These zeros are never applied, because the views are only updated under the same 80
            // mask that selects the branch above.
            visibleForgetPass = 0;
            visibleLogin = 0;
        }
        // 96 = 64|32, so handlers are rebound only for a new model or a full rebind, never for a
        // text-field change.
        if ((96 & dirtyFlags) != 0) {
            ViewBindingAdapters.clickCommand(this.tvSubmit, placeholderOneCommand);
            ViewBindingAdapters.clickCommand(this.tvCancel, closeCommand);
            ViewBindingAdapters.clickCommand(this.tvConfirm, placeholderTwoCommand);
            // Both edit texts bind only the third command slot; the first two are passed as null.
            EditTextBindingAdapters.editTextCommand(this.etAccount, (ReplyCommand) null, (ReplyCommand) null, uidChangedCommand);
            EditTextBindingAdapters.editTextCommand(this.etPassword, (ReplyCommand) null, (ReplyCommand) null, passwordChangedCommand);
            ViewBindingAdapters.clickCommand(this.tvForgotPassword, forgotPasswordCommand);
            ViewBindingAdapters.clickCommand(this.btnLogin, loginCommand);
            ViewBindingAdapters.clickCommand(this.tvRegisterLink, registerCommand);
            ViewBindingAdapters.clickCommand(this.tvTerms, placeholderThreeCommand);
        }
        // Example: a snapshot of 8 (account field changed) passes this test but fails 98, 96, 80
        // and 68, so only etAccount's text is reset.
        if ((dirtyFlags & 104) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etAccount, account);
        }
        if ((dirtyFlags & 98) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, password);
        }
        if ((80 & dirtyFlags) != 0) {
            this.tvWarningTip.setVisibility(visibleForgetPass);
            this.tvAmount.setVisibility(visibleLogin);
        }
        if ((dirtyFlags & 68) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAmount, userIdText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work whenever any bit is set, including bits from field changes that
        // have not yet been executed.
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
            // Assigns rather than ORs, since 64 alone appears in every mask used by
            // executeBindings and therefore refreshes all views.
            this.dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Local ids must match the slots passed to updateRegistration and the handler bits: 0→1,
        // 1→2, 2→4, 3→8, 4→16.
        switch (localFieldId) {
            case 0:
                return onAccountInfoChanged((AccountViewModel) observable, fieldId);
            case 1:
                return onPasswordChanged((ObservableField) observable, fieldId);
            case 2:
                return onAmountChanged((ObservableField) observable, fieldId);
            case 3:
                return onAccountChanged((ObservableField) observable, fieldId);
            case 4:
                return onLoadingChanged((ObservableField) observable, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.loginDialog is accepted, and an object of another type under that id fails the
        // cast with a ClassCastException. Every other id returns false.
        switch (variableId) {
            case BR.loginDialog:
                setViewModel((LoginDialog) variable);
                return true;
            default:
                return false;
        }
    }
}
