/*
 * Binds seven ReplyCommand fields of a SetPasswordViewModel to five password edit texts and two
 * buttons, and ties the process-wide AccountViewModel.hasPassword flag to the visibility of two
 * layouts. Setting the view model ORs bit 0x4, a hasPassword change reaches onFieldChange through
 * slot 1 and ORs 0x2, and invalidateAll sets 0x8. executeBindings takes and clears the mask, then
 * reapplies only the groups those bits select. A view-model swap rewires all seven commands
 * without re-reading hasPassword, while a hasPassword change only toggles visibility. bind accepts
 * only a view tagged for this layout.
 */
package com.lanlalin.indiegame.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.lanlalin.common.binding.adapter.EditTextBindingAdapters;
import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.indiegame.BR;
import com.lanlalin.indiegame.model.AccountViewModel;
import com.lanlalin.indiegame.view.fragment.setpassword.SetPasswordViewModel;

public class FragmentSetPasswordBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;
    public final AppCompatEditText passwordEdit;
    public final AppCompatEditText confirmPasswordEdit;
    public final AppCompatEditText newPasswordEdit;
    public final AppCompatEditText oldPasswordEdit;
    public final AppCompatEditText confirmNewPasswordEdit;
    private final LinearLayout linearLayout;
    private final ConstraintLayout contentLayout;
    private final AppCompatButton confirmButton;
    private final ConstraintLayout progressLayout;
    private final AppCompatButton changeButton;
    /**
     * Bits: 0x1 account view model, 0x2 hasPassword, 0x4 view model, 0x8 full rebind; starts at -1
     * until the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;
    private SetPasswordViewModel viewModel;
    
    public FragmentSetPasswordBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable slots, matching cases 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2);
        // The 10 is the size of the tagged-view array, indexed 0 to 9 in the casts below.
        Object[] bindings = mapBindings(bindingComponent, root, 10, includedLayouts, viewsWithIds);
        passwordEdit = (AppCompatEditText) bindings[2];
        passwordEdit.setTag(null);
        confirmPasswordEdit = (AppCompatEditText) bindings[3];
        confirmPasswordEdit.setTag(null);
        newPasswordEdit = (AppCompatEditText) bindings[6];
        newPasswordEdit.setTag(null);
        oldPasswordEdit = (AppCompatEditText) bindings[7];
        oldPasswordEdit.setTag(null);
        confirmNewPasswordEdit = (AppCompatEditText) bindings[8];
        confirmNewPasswordEdit.setTag(null);
        linearLayout = (LinearLayout) bindings[0];
        linearLayout.setTag(null);
        contentLayout = (ConstraintLayout) bindings[1];
        contentLayout.setTag(null);
        confirmButton = (AppCompatButton) bindings[4];
        confirmButton.setTag(null);
        progressLayout = (ConstraintLayout) bindings[5];
        progressLayout.setTag(null);
        changeButton = (AppCompatButton) bindings[9];
        changeButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is 0x8, which is in both the 0xa and 0xc masks, so every group is reapplied.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only this variable id is accepted; any other returns false.
            case BR.setPasswordViewModel :
                setViewModel((SetPasswordViewModel) variable);
                return true;
            default:
                return false;
        }
    }
    
    public void setViewModel(SetPasswordViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x4 falls within the command mask 0xc but not the visibility mask 0xa.
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.setPasswordViewModel);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 1 is the hasPassword field registered in executeBindings; slot 0 maps to the
        // account view model handler.
        switch (localFieldId) {
            case 0 :
                return onChangeAccountViewModel((AccountViewModel) object, fieldId);
            case 1 :
                return onChangeHasPassword((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    
    private boolean onChangeAccountViewModel(AccountViewModel accountViewModel, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks bit 0x1; other ids return false.
            case 0 :
            {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeHasPassword(ObservableField<Boolean> hasPassword, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks bit 0x2; other ids return false.
            case 0 :
            {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy and clear under the lock so changes arriving mid-pass trigger a later pass
            // instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean accountViewModelHasPasswordGet = false;
        ReplyCommand<String> viewModelConfirmNewPasswordCommand = null;
        int contentLayoutVisibility = 0;
        int progressLayoutVisibility = 0;
        ReplyCommand<String> viewModelPassword = null;
        ReplyCommand<String> viewModelNewPassword = null;
        ReplyCommand viewModelSubmitSet = null;
        ReplyCommand<String> viewModelOldPassword = null;
        ReplyCommand viewModelSubmitChange = null;
        ReplyCommand<String> viewModelConfirmPasswordCommand = null;
        ObservableField<Boolean> accountViewModelHasPassword = null;
        SetPasswordViewModel viewModel = this.viewModel;
        
        // 0xa is hasPassword 0x2 or full rebind 0x8; a lone view-model swap (0x4) does not re-read
        // the singleton flag.
        if ((dirtyFlags & 0xaL) != 0) {
            // read AccountViewModel.hasPassword
            accountViewModelHasPassword = AccountViewModel.getInstance().hasPassword;
            // The field is registered under slot 1 so later set calls on it reach
            // onChangeHasPassword and set bit 0x2.
            updateRegistration(1, accountViewModelHasPassword);
            
            // A null Boolean unboxes to false, so an unset flag counts as no password:
            // contentLayout visible, progressLayout gone.
            accountViewModelHasPasswordGet = DynamicUtil.safeUnbox(accountViewModelHasPassword != null ? accountViewModelHasPassword.get() : null);
            
            if ((dirtyFlags & 0xaL) != 0) {
                // Records on the local copy which branch was taken: 0x20 and 0x80 when a password
                // exists, 0x10 and 0x40 when not.
                if (accountViewModelHasPasswordGet) {
                    dirtyFlags |= 0x20;
                    dirtyFlags |= 0x80;
                } else {
                    dirtyFlags |= 0x10;
                    dirtyFlags |= 0x40;
                }
            }
            // contentLayout is shown while no password is set, progressLayout once one is
            progressLayoutVisibility = accountViewModelHasPasswordGet ? 0 : 8;
            // The 0 and 8 above are the int values of View.VISIBLE and View.GONE, so the two
            // layouts always get opposite states; hasPassword true gives progressLayout 0 and
            // contentLayout GONE.
            contentLayoutVisibility = accountViewModelHasPasswordGet ? View.GONE : View.VISIBLE;
        }
        // 0xc is the view-model bit 0x4 or the full-rebind bit 0x8.
        if ((dirtyFlags & 0xcL) != 0) {
            
            
            // With a null view model all seven commands stay null, and those nulls are still
            // passed to the adapters below.
            if (viewModel != null) {
                // read viewModel.oldPasswordCommand
                viewModelOldPassword = viewModel.oldPasswordCommand;
                // read viewModel.confirmNewPasswordCommand
                viewModelConfirmNewPasswordCommand = viewModel.confirmNewPasswordCommand;
                // read viewModel.submitSetCommand
                viewModelSubmitSet = viewModel.submitSetCommand;
                // read viewModel.passwordCommand
                viewModelPassword = viewModel.passwordCommand;
                // read viewModel.submitChangeCommand
                viewModelSubmitChange = viewModel.submitChangeCommand;
                // read viewModel.newPasswordCommand
                viewModelNewPassword = viewModel.newPasswordCommand;
                // read viewModel.confirmPasswordCommand
                viewModelConfirmPasswordCommand = viewModel.confirmPasswordCommand;
            }
        }
        // Uses the same 0xc mask as the reads, so the adapters only receive commands read in this
        // pass.
        if ((dirtyFlags & 0xcL) != 0) {
            EditTextBindingAdapters.editTextCommand(this.passwordEdit, null, null, viewModelPassword);
            
            EditTextBindingAdapters.editTextCommand(this.confirmPasswordEdit, null, null, viewModelConfirmPasswordCommand);
            
            EditTextBindingAdapters.editTextCommand(this.newPasswordEdit, null, null, viewModelNewPassword);
            
            EditTextBindingAdapters.editTextCommand(this.oldPasswordEdit, null, null, viewModelOldPassword);
            
            EditTextBindingAdapters.editTextCommand(this.confirmNewPasswordEdit, null, null, viewModelConfirmNewPasswordCommand);
            
            // confirmButton runs submitSetCommand and changeButton runs submitChangeCommand.
            ViewBindingAdapters.clickCommand(this.confirmButton, viewModelSubmitSet);
            
            ViewBindingAdapters.clickCommand(this.changeButton, viewModelSubmitChange);
        }
        // Both layouts are updated together so they never show the same state after a pass.
        if ((dirtyFlags & 0xaL) != 0) {
            this.contentLayout.setVisibility(contentLayoutVisibility);
            this.progressLayout.setVisibility(progressLayoutVisibility);
        }
    }
    
    public static FragmentSetPasswordBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag names another layout is rejected, since the constructor's index casts
        // depend on this layout.
        if (!"layout/fragment_set_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSetPasswordBinding(bindingComponent, view);
    }
}
