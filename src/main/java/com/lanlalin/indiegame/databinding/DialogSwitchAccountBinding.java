/*
 * Binds a switch-account dialog layout to a `SwitchAccountDialog` object and to the shared
 * `AccountViewModel` singleton. The constructor pulls views out of the inflated tree with
 * `mapBindings` and forces a full first bind. `setViewModel` and the observable-field callbacks
 * set bits in `dirtyFlags` and request a rebind. `executeBindings` later consumes those bits and
 * refreshes only the affected views. The head image, user id and user name are read from
 * `AccountViewModel.getInstance()`, while the two buttons get their `ReplyCommand`s from the
 * dialog object; every access to the shared `dirtyFlags` is synchronized.
 */
package com.lanlalin.indiegame.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;

import com.lanlalin.common.binding.adapter.ImageViewBindingAdapters;
import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.widget.RoundImageView;
import com.lanlalin.indiegame.BR;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.model.AccountViewModel;
import com.lanlalin.indiegame.utils.FormatUtils;
import com.lanlalin.indiegame.view.dialog.SwitchAccountDialog;

public class DialogSwitchAccountBinding extends ViewDataBinding {

    /**
     * There are no included layouts, so `mapBindings` receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the ids of untagged views to binding-array slots 6 to 8, which follow the tagged views
     * in slots 0 to 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final RoundImageView ivHeadImage;

    public final AppCompatTextView tvUserId;

    public final ConstraintLayout layoutAccount;

    public final ConstraintLayout layoutSwitch;

    private final ConstraintLayout rootLayout;

    private final AppCompatTextView tvUserName;

    private final AppCompatButton btnCancel;

    private final AppCompatButton btnConfirm;

    public final View viewDivider;

    private SwitchAccountDialog viewModel;

    /**
     * Bit set of pending updates: 1 account model, 2 user id field, 4 name field, 8 head URL
     * field, 16 view model, 32 full rebind. It starts at -1 (all bits set) until the constructor's
     * `invalidateAll` replaces it with 32.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.constraintLayout2, 6);
        sViewsWithIds.put(R.id.constraintLayout4, 7);
        sViewsWithIds.put(R.id.view, 8);
    }

    public DialogSwitchAccountBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the number of observable slots this binding can watch, matching `localFieldId` 0 to
        // 3 in `onFieldChange`.
        super(bindingComponent, root, 4);
        // 9 is the total slot count: indices 0 to 5 come from the layout's binding tags and 6 to 8
        // from `sViewsWithIds`.
        Object[] bindings =
                mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        ivHeadImage = (RoundImageView) bindings[1];
        // Tagged views have their binding tag cleared once captured; the id-only views at slots 6
        // to 8 keep theirs.
        this.ivHeadImage.setTag(null);
        tvUserId = (AppCompatTextView) bindings[2];
        this.tvUserId.setTag(null);
        layoutAccount = (ConstraintLayout) bindings[6];
        layoutSwitch = (ConstraintLayout) bindings[7];
        rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        tvUserName = (AppCompatTextView) bindings[3];
        this.tvUserName.setTag(null);
        btnCancel = (AppCompatButton) bindings[4];
        this.btnCancel.setTag(null);
        btnConfirm = (AppCompatButton) bindings[5];
        this.btnConfirm.setTag(null);
        viewDivider = (View) bindings[8];
        setRootTag(root);
        // Marks everything dirty so the first `executeBindings` fills every bound view.
        invalidateAll();
    }

    public static DialogSwitchAccountBinding bind(View view,
                                                  DataBindingComponent bindingComponent) {
        // The root must carry the tag the layout gives this binding; any other view, including one
        // with a null tag, throws instead of being bound.
        if (!"layout/dialog_switch_account_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogSwitchAccountBinding(bindingComponent, view);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough, because bit 32 is in every mask
            // `executeBindings` checks (48, 34, 36, 40), so it alone refreshes every view.
            dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // `localFieldId` is the slot given to `updateRegistration`, and returning true makes the
        // base class schedule a rebind. Slots 1 to 3 are registered in `executeBindings`; an
        // unknown id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeAccountModel((AccountViewModel) object, fieldId);
            case 1:
                return onChangeUserIdField((ObservableField<Long>) object, fieldId);
            case 2:
                return onChangeNameField((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeHeadUrlField((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAccountModel(AccountViewModel accountModel, int fieldId) {
        switch (fieldId) {
            // Only the `BR._all` notification marks this binding dirty; a notification for a
            // specific property id returns false and changes nothing.
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeUserIdField(ObservableField<Long> userIdField, int fieldId) {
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

    private boolean onChangeNameField(ObservableField<String> nameField, int fieldId) {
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

    private boolean onChangeHeadUrlField(ObservableField<String> headUrlField, int fieldId) {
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only `BR.switchAccountDialog` is accepted; any other id returns false so the caller
        // knows the value was not taken.
        switch (variableId) {
            case BR.switchAccountDialog:
                setViewModel((SwitchAccountDialog) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(SwitchAccountDialog viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 16 feeds only the button-command group (mask 48), so a new view model does not
            // refresh the text or image views, which read the singleton.
            dirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.switchAccountDialog);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a change that arrives while views
        // are updating sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableField<Long> userIdField = null;
        ObservableField<java.lang.String> nameField = null;
        ObservableField<java.lang.String> headUrlField = null;
        java.lang.String nameFieldGet = null;
        java.lang.String headUrlFieldGet = null;
        java.lang.String viewModelGetUserIdLongToStringNameField = null;
        ReplyCommand viewModelCancelCommand = null;
        SwitchAccountDialog viewModel = this.viewModel;
        ReplyCommand viewModelConfirmCommand = null;
        // 48 = 16 | 32, so the commands are read only when the view model changed or everything is
        // invalid. A null view model leaves both commands null.
        if ((dirtyFlags & 48) != 0) {


                if (viewModel != null) {
                    // read viewModel.cancelCommand
                    viewModelCancelCommand = viewModel.cancelCommand;
                    // read viewModel.confirmCommand
                    viewModelConfirmCommand = viewModel.confirmCommand;
                }
        }
        // 34 = 2 | 32: the user id field fired, or this is a full rebind.
        if ((dirtyFlags & 34) != 0) {


                // read AccountViewModel.getInstance().userId
                userIdField = AccountViewModel.getInstance().userId;
            // Re-registers slot 1 on the singleton's current `userId` field, so its later changes
            // arrive as `localFieldId` 1 and set bit 2.
            updateRegistration(1, userIdField);


                // format AccountViewModel.getInstance().userId.get() for display
                viewModelGetUserIdLongToStringNameField = FormatUtils.longToString(DynamicUtil.safeUnbox((userIdField != null) ? userIdField.get() : null));
        }
        // 36 = 4 | 32; slot 2 watches the nickname field, and its changes set bit 4. A null field
        // yields null text.
        if ((dirtyFlags & 36) != 0) {


                // read AccountViewModel.getInstance().nickName
                nameField = AccountViewModel.getInstance().nickName;
            updateRegistration(2, nameField);


                // read AccountViewModel.getInstance().nickName.get()
                nameFieldGet = (nameField != null) ? nameField.get() : null;
        }
        // 40 = 8 | 32; slot 3 watches the picture URL field, and its changes set bit 8.
        if ((dirtyFlags & 40) != 0) {


                // read AccountViewModel.getInstance().picUrl
                headUrlField = AccountViewModel.getInstance().picUrl;
            updateRegistration(3, headUrlField);


                // read AccountViewModel.getInstance().picUrl.get()
                headUrlFieldGet = (headUrlField != null) ? headUrlField.get() : null;
        }
        // batch finished
        if ((dirtyFlags & 40) != 0) {
            // `headUrlFieldGet` may be null when the field is null; `loadImage` also receives the
            // default head drawable and no click command.
            ImageViewBindingAdapters.loadImage(this.ivHeadImage, headUrlFieldGet, R.mipmap.ic_head_default, 0, (ReplyCommand) null);
        }
        if ((dirtyFlags & 34) != 0) {
            // Example: with only bit 2 set, just this text is rewritten, while `tvUserName` and
            // the image keep their current values.
            TextViewBindingAdapter.setText(this.tvUserId, viewModelGetUserIdLongToStringNameField);
        }
        if ((dirtyFlags & 36) != 0) {
            TextViewBindingAdapter.setText(this.tvUserName, nameFieldGet);
        }
        if ((dirtyFlags & 48) != 0) {
            // Both buttons are rebound together whenever mask 48 matches; with a null view model
            // each receives a null command.
            ViewBindingAdapters.clickCommand(this.btnCancel, viewModelConfirmCommand);
            ViewBindingAdapters.clickCommand(this.btnConfirm, viewModelCancelCommand);
        }
    }

}
