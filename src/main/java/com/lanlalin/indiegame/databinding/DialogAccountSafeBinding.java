/*
 * Binds the account-safety dialog layout to an AccountSafeViewModel and to the shared
 * AccountViewModel instance, using a long bit mask of pending changes. The radio group and submit
 * button take their values from the view model given to setViewModel. The user id and bind state
 * are read from AccountViewModel.getInstance() whichever view model is set. executeBindings
 * registers the observable fields through updateRegistration, and onFieldChange sets one bit for
 * each change. The next pass then rewrites only the views whose masks meet the set bits.
 */
package com.lanlalin.indiegame.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanlalin.common.binding.adapter.RadioGroupBindingAdapters;
import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.indiegame.BR;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.model.AccountViewModel;
import com.lanlalin.indiegame.utils.CurrencyFormatter;
import com.lanlalin.indiegame.view.dialog.account.AccountSafeViewModel;

public class DialogAccountSafeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Holds ids of views with no binding expression, placed at indexes 6 to 11 after the root and
     * the five bound views.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout2, 6);
        sViewsWithIds.put(R.id.constraintLayout3, 7);
        sViewsWithIds.put(R.id.rbBindEmail, 8);
        sViewsWithIds.put(R.id.rbThirdPart, 9);
        sViewsWithIds.put(R.id.constraintLayout4, 10);
        sViewsWithIds.put(R.id.flAccountSafe, 11);
    }

    /**
     * Bit meanings: 1 account, 2 bind state, 4 user id, 8 checked id, 16 view model, 32 full
     * refresh. The -1 start value is replaced in the constructor.
     */
    private long dirtyFlags = -1;

    private final ConstraintLayout rootLayout;

    private final RadioGroup safeRadioGroup;

    private final TextView idText;

    private final TextView statusText;

    private final AppCompatButton submitButton;

    private AccountSafeViewModel viewModel;

    public final ConstraintLayout bindLayout;

    public final RadioButton bindEmailRadio;

    public final RadioButton bindPhoneRadio;

    public final ConstraintLayout footerLayout;

    public final ConstraintLayout headerLayout;

    public final RadioButton thirdPartRadio;
    public final FrameLayout safeFrame;

    public DialogAccountSafeBinding(DataBindingComponent bindingComponent, View view) {
        // There are 4 observable slots, matching local field ids 0 to 3 in onFieldChange.
        super(bindingComponent, view, 4);
        // The layout has 12 views, indexes 0 to 11. bindEmailRadio and thirdPartRadio come only
        // from the id map and have no tag cleared.
        Object[] views = mapBindings(
                bindingComponent, view, 12, sIncludes, sViewsWithIds);

        this.headerLayout = (ConstraintLayout) views[6];
        this.bindLayout = (ConstraintLayout) views[7];
        this.footerLayout = (ConstraintLayout) views[10];
        this.safeFrame = (FrameLayout) views[11];
        rootLayout = (ConstraintLayout) views[0];
        rootLayout.setTag(null);
        safeRadioGroup = (RadioGroup) views[1];
        safeRadioGroup.setTag(null);
        idText = (TextView) views[3];
        idText.setTag(null);
        statusText = (TextView) views[4];
        statusText.setTag(null);
        submitButton = (AppCompatButton) views[5];
        submitButton.setTag(null);
        bindEmailRadio = (RadioButton) views[8];
        bindPhoneRadio = (RadioButton) views[2];
        bindPhoneRadio.setTag(null);
        thirdPartRadio = (RadioButton) views[9];
        setRootTag(view);
        invalidateAll();
    }

    public static DialogAccountSafeBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root's tag must name this layout before any view is cast.
        if (!"layout/dialog_account_safe_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogAccountSafeBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 alone matches every mask in executeBindings, so the first pass writes all
            // views.
            dirtyFlags = 32;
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
            case BR.accountSafeViewModel:
                setViewModel((AccountSafeViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(AccountSafeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 16 is only in masks 56 and 48. A new view model refreshes the radio group and
            // submit button, but not idText or statusText, which read the singleton instead.
            dirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.accountSafeViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 1, 2 and 3 match the updateRegistration calls for bind state, user id and checked
        // id; unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeAccount((AccountViewModel) object, fieldId);
            case 1:
                return onChangeBindState((ObservableField<Boolean>) object, fieldId);
            case 2:
                return onChangeUserId((ObservableField<Long>) object, fieldId);
            case 3:
                return onChangeStatus((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAccount(AccountViewModel account, int fieldId) {
        switch (fieldId) {
            // Only the fieldId in this case marks the mask; any other fieldId returns false.
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeBindState(ObservableField<Boolean> bindState, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 2;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeUserId(ObservableField<Long> userId, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 4;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeStatus(ObservableField<Integer> status, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 8;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the mask under the lock, so bits set while views are updated start
            // another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AccountSafeViewModel viewModel = this.viewModel;
        ReplyCommand viewModelChangeBindListener = null;
        ReplyCommand<RadioGroupBindingAdapters.CheckedDataWrapper> viewModelChangeListener = null;
        ObservableField<Integer> viewModelStatus = null;
        int viewModelStatusGet = 0;
        String statusTextValue = null;
        String bindPhoneRadioText = null;
        int statusTextColor = 0;
        String userIdText = null;

        // 56 is 32|16|8, so the checked id and its listener are reread on a full refresh, a new
        // view model or a checked-id change.
        if ((dirtyFlags & 56) != 0) {
            // 48 leaves out bit 8, so a checked-id change alone does not reread closeCommand.
            if ((dirtyFlags & 48) != 0 && viewModel != null) {
                // read viewModel.closeCommand
                viewModelChangeBindListener = viewModel.closeCommand;
            }
            if (viewModel != null) {
                // read viewModel.checkedId
                viewModelStatus = viewModel.checkedId;
                // read viewModel.checkedChangeCommand
                viewModelChangeListener = viewModel.checkedChangeCommand;
            }
            // Registers slot 3 even when viewModelStatus is null, so the slot follows the field of
            // the current view model.
            updateRegistration(3, viewModelStatus);

            // safeUnbox turns a null field or value into 0, so the radio group gets 0 as the
            // checked id when no view model is set.
            viewModelStatusGet = DynamicUtil.safeUnbox(viewModelStatus != null ? viewModelStatus.get() : null);
        }
        // 34 is 32|2. Example: rememberPassword changes and onChangeBindState sets 2; 2&34 is 2,
        // while 2&36 and 2&56 are 0. So only the status text, its color and the bindPhoneRadio
        // label are recomputed.
        if ((dirtyFlags & 34) != 0) {
            // read account.rememberPassword
            ObservableField<Boolean> accountBindState = AccountViewModel.getInstance().rememberPassword;
            updateRegistration(1, accountBindState);

            // A null value unboxes to false before reaching the three CurrencyFormatter calls.
            boolean accountBindStateGet = DynamicUtil.safeUnbox(accountBindState != null ? accountBindState.get() : null);
            statusTextValue = CurrencyFormatter.getBindStateText(accountBindStateGet);
            bindPhoneRadioText = CurrencyFormatter.getBindButtonText(accountBindStateGet);
            statusTextColor = CurrencyFormatter.getBindStateColor(accountBindStateGet);
        }
        if ((dirtyFlags & 36) != 0) {
            // read account.userId
            ObservableField<Long> accountUserId = AccountViewModel.getInstance().userId;
            updateRegistration(2, accountUserId);

            // A null id unboxes to 0, so idText shows "0".
            userIdText = String.valueOf(DynamicUtil.safeUnbox(accountUserId != null ? accountUserId.get() : null));
        }
        if ((dirtyFlags & 56) != 0) {
            // Uses the same 56 mask as the read block, so the listener and checked id are always
            // applied together.
            RadioGroupBindingAdapters.onCheckedChangeListener(this.safeRadioGroup, viewModelChangeListener, viewModelStatusGet);
        }
        if ((dirtyFlags & 36) != 0) {
            TextViewBindingAdapter.setText(this.idText, userIdText);
        }
        if ((dirtyFlags & 34) != 0) {
            // The text, color and radio label all come from one boolean and are written in the
            // same pass.
            TextViewBindingAdapter.setText(this.statusText, statusTextValue);
            this.statusText.setTextColor(statusTextColor);
            TextViewBindingAdapter.setText(this.bindPhoneRadio, bindPhoneRadioText);
        }
        if ((dirtyFlags & 48) != 0) {
            // submitButton gets closeCommand as its click command, which is null when no view
            // model is set.
            ViewBindingAdapters.clickCommand(this.submitButton, viewModelChangeBindListener);
        }
    }
}
