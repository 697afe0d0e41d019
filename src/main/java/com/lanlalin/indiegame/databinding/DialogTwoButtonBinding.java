/*
 * Binds a two-button confirmation dialog layout to a `ConfirmDialog` view model. `executeBindings`
 * registers the view model's five observable fields (content, title, a show-close flag and two
 * button labels) under local slots 0 to 4. A change notification on any of them sets that slot's
 * bit in `dirtyFlags`. `setViewModel` sets its own bit, and `invalidateAll` sets a bit shared by
 * every group. `executeBindings` snapshots and clears the flags, reads only the groups whose masks
 * intersect them, then applies texts, visibilities and click commands; empty text hides its view,
 * and the third button shows only when the flag is true.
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
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.indiegame.BR;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.view.dialog.ConfirmDialog;

public class DialogTwoButtonBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Holds the untagged views, which take binding slots 6 and 7.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final AppCompatButton btnConfirm;

    public final AppCompatTextView tvTitle;

    public final ConstraintLayout clDialog;

    private final ConstraintLayout rootLayout;

    private final AppCompatButton btnCancel;

    private final AppCompatButton btnOther;

    public final AppCompatTextView tvMessage;

    public final View viewDivider;

    private ConfirmDialog viewModel;

    /**
     * Bits 1 to 16 map to local slots 0 to 4, 32 to the view model and 64 to a full rebind. Bits
     * 128 to 4096 are set only on the local copy inside `executeBindings`.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.clDialog, 6);
        sViewsWithIds.put(R.id.view2, 7);
    }

    public DialogTwoButtonBinding(DataBindingComponent bindingComponent, View root) {
        // 5 observable slots, matching `localFieldId` 0 to 4.
        super(bindingComponent, root, 5);
        Object[] bindings =
                mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        btnConfirm = (AppCompatButton) bindings[3];
        this.btnConfirm.setTag(null);
        tvTitle = (AppCompatTextView) bindings[2];
        this.tvTitle.setTag(null);
        clDialog = (ConstraintLayout) bindings[6];
        rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        btnCancel = (AppCompatButton) bindings[4];
        this.btnCancel.setTag(null);
        btnOther = (AppCompatButton) bindings[5];
        this.btnOther.setTag(null);
        tvMessage = (AppCompatTextView) bindings[1];
        this.tvMessage.setTag(null);
        viewDivider = (View) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    public static DialogTwoButtonBinding bind(View view,
                                              DataBindingComponent bindingComponent) {
        // Any view without this layout's binding tag, including one with a null tag, throws rather
        // than being bound.
        if (!"layout/dialog_two_button_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogTwoButtonBinding(bindingComponent, view);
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
            // 64 is in every group mask (97, 96, 98, 100, 104, 112), so assigning it alone
            // refreshes every view.
            dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the `updateRegistration` calls in `executeBindings`: 0 content, 1 title, 2
        // `showClose`, 3 `leftText`, 4 `rightText`, whatever the handler names say. True schedules
        // a rebind; unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeTitleField((ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeMessageField((ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeShowCancelField((ObservableField<java.lang.Boolean>) object, fieldId);
            case 3:
                return onChangeConfirmTextField((ObservableField<java.lang.String>) object, fieldId);
            case 4:
                return onChangeCancelTextField((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleField(ObservableField<java.lang.String> titleField, int fieldId) {
        switch (fieldId) {
            // Only `BR._all` marks the binding dirty; any other property id returns false.
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeMessageField(ObservableField<java.lang.String> messageField, int fieldId) {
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

    private boolean onChangeShowCancelField(ObservableField<java.lang.Boolean> showCancelField, int fieldId) {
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

    private boolean onChangeConfirmTextField(ObservableField<java.lang.String> confirmTextField, int fieldId) {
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

    private boolean onChangeCancelTextField(ObservableField<java.lang.String> cancelTextField, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 16;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // 34 is the BR id for viewModel, matching notifyPropertyChanged(BR.confirmDialog).
            case BR.confirmDialog:
                setViewModel((ConfirmDialog) variable);
                break;
            default:
                // Any id other than `BR.confirmDialog` is rejected with false.
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(ConfirmDialog viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 32 is in every group mask, so a new view model refreshes every view and
            // re-registers all five fields on the new object.
            dirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.confirmDialog);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a change arriving mid-pass sets fresh bits for the
        // next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String titleFieldGet = null;
        java.lang.String viewModelRightText = null;
        java.lang.String contentFieldGet = null;
        ReplyCommand viewModelCancelCommand = null;
        ReplyCommand viewModelCloseCommand = null;
        java.lang.String viewModelLeftText = null;
        boolean viewModelShowCloseField = false;
        ReplyCommand viewModelSureCommand = null;
        int tvTitleContentVmVISIBLEGONE = 0;
        int tvMessageTitleVmVISIBLEGONE = 0;
        ConfirmDialog viewModel = this.viewModel;
        int btnOtherShowCloseVISIBLEGONE = 0;
        ObservableField<java.lang.String> titleField = null;
        ObservableField<java.lang.Boolean> showCloseField = null;
        ObservableField<java.lang.String> confirmTextField = null;
        ObservableField<java.lang.String> cancelTextField = null;
        ObservableField<java.lang.String> contentField = null;
        boolean contentFieldIsEmpty = false;
        boolean titleFieldIsEmpty = false;
        // 127 covers all seven flag bits, so the read phase is skipped only when nothing is
        // pending.
        if ((dirtyFlags & 127) != 0) {


            // 97 = 1 | 32 | 64: content changed, a new view model, or a full rebind. With a null
            // view model, slot 0 is registered on null, the text is null and the view is hidden.
            if ((dirtyFlags & 97) != 0) {

                    if (viewModel != null) {
                        // read viewModel.content
                        contentField = viewModel.content;
                    }
                    updateRegistration(0, contentField);


                    // read viewModel.content.get()
                    contentFieldGet = (contentField != null) ? contentField.get() : null;
                    // read android.text.TextUtils.isEmpty(viewModel.content.get())
                    contentFieldIsEmpty = TextUtils.isEmpty(contentFieldGet);
                // Records which visibility branch was taken, 1024 for empty content and 512
                // otherwise. These bits live only in the local copy, which is discarded after this
                // pass.
                if ((dirtyFlags & 97) != 0) {
                    if (contentFieldIsEmpty) {
                            dirtyFlags |= 1024;
                    }
                    else {
                            dirtyFlags |= 512;
                    }
                }


                    // read android.text.TextUtils.isEmpty(viewModel.content.get()) ? View.GONE : View.VISIBLE
                    tvTitleContentVmVISIBLEGONE = contentFieldIsEmpty ? View.GONE : View.VISIBLE;
            }
            // 96 = 32 | 64: commands are re-read only for a new view model or a full rebind, never
            // when an observable field fires.
            if ((dirtyFlags & 96) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cancelCommand
                        viewModelCancelCommand = viewModel.cancelCommand;
                        // read viewModel.closeCommand
                        viewModelCloseCommand = viewModel.closeCommand;
                        // read viewModel.sureCommand
                        viewModelSureCommand = viewModel.sureCommand;
                    }
            }
            // 98 = 2 | 32 | 64. The title drives `tvMessage`'s text and visibility, and empty or
            // null text means `GONE`.
            if ((dirtyFlags & 98) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        titleField = viewModel.title;
                    }
                    updateRegistration(1, titleField);


                    // read viewModel.title.get()
                    titleFieldGet = (titleField != null) ? titleField.get() : null;
                    // read android.text.TextUtils.isEmpty(viewModel.title.get())
                    titleFieldIsEmpty = TextUtils.isEmpty(titleFieldGet);
                // Same branch record for the title: 4096 when empty, 2048 otherwise, again only on
                // the local copy.
                if ((dirtyFlags & 98) != 0) {
                    if (titleFieldIsEmpty) {
                            dirtyFlags |= 4096;
                    }
                    else {
                            dirtyFlags |= 2048;
                    }
                }


                    // read android.text.TextUtils.isEmpty(viewModel.title.get()) ? View.GONE : View.VISIBLE
                    tvMessageTitleVmVISIBLEGONE = titleFieldIsEmpty ? View.GONE : View.VISIBLE;
            }
            // 100 = 4 | 32 | 64. `safeUnbox` turns a null field or null value into false, so
            // `btnOther` stays hidden unless the flag is explicitly true.
            if ((dirtyFlags & 100) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showClose
                        showCloseField = viewModel.showClose;
                    }
                    updateRegistration(2, showCloseField);


                    // read viewModel.showClose.get()
                    viewModelShowCloseField = DynamicUtil.safeUnbox(showCloseField != null ? showCloseField.get() : null);

                // Records 256 for visible and 128 for hidden, again only on the local copy.
                if((dirtyFlags & 100) != 0) {
                    if(viewModelShowCloseField) {
                            dirtyFlags |= 256;
                    } else {
                            dirtyFlags |= 128;
                    }
                }
                // read viewModel.showClose.get() ? View.VISIBLE : View.GONE
                btnOtherShowCloseVISIBLEGONE = viewModelShowCloseField ? View.VISIBLE : View.GONE;
            }
            // 104 = 8 | 32 | 64; a null field leaves the label null.
            if ((dirtyFlags & 104) != 0) {

                    if (viewModel != null) {
                        // read viewModel.leftText
                        confirmTextField = viewModel.leftText;
                    }
                    updateRegistration(3, confirmTextField);


                    if (confirmTextField != null) {
                        // read viewModel.leftText.get()
                        viewModelLeftText = confirmTextField.get();
                    }
            }
            // 112 = 16 | 32 | 64; a null field leaves the label null.
            if ((dirtyFlags & 112) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rightText
                        cancelTextField = viewModel.rightText;
                    }
                    updateRegistration(4, cancelTextField);


                    if (cancelTextField != null) {
                        // read viewModel.rightText.get()
                        viewModelRightText = cancelTextField.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 104) != 0) {
            // Example: if only `leftText` changed, only bit 8 is set, so mask 104 matches and this
            // label is rewritten while the other views keep their values.
            TextViewBindingAdapter.setText(this.btnConfirm, viewModelLeftText);
        }
        // With a null view model all three buttons receive null commands.
        if ((dirtyFlags & 96) != 0) {
            ViewBindingAdapters.clickCommand(this.btnConfirm, viewModelCancelCommand);
            ViewBindingAdapters.clickCommand(this.btnCancel, viewModelSureCommand);
            ViewBindingAdapters.clickCommand(this.btnOther, viewModelCloseCommand);
        }
        if ((dirtyFlags & 97) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, contentFieldGet);
            // Worked case: content "" makes `isEmpty` true, so `tvTitle` gets empty text and
            // `View.GONE`; content "Hi" gives "Hi" and `View.VISIBLE`.
            this.tvTitle.setVisibility(tvTitleContentVmVISIBLEGONE);
        }
        if ((dirtyFlags & 112) != 0) {
            TextViewBindingAdapter.setText(this.btnCancel, viewModelRightText);
        }
        if ((dirtyFlags & 100) != 0) {
            // Applied only under mask 100, so changing the labels or title never touches this
            // visibility.
            this.btnOther.setVisibility(btnOtherShowCloseVISIBLEGONE);
        }
        if ((dirtyFlags & 98) != 0) {
            // `tvMessage` shows the title text, and its visibility was computed from the same
            // value in the same pass.
            TextViewBindingAdapter.setText(this.tvMessage, titleFieldGet);
            this.tvMessage.setVisibility(tvMessageTitleVmVISIBLEGONE);
        }
    }

}
