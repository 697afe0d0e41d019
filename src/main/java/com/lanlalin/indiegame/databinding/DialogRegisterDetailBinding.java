/*
 * Connects the register-detail dialog's views to a RegisterDetailDialog view model: the nickname
 * field shows and tracks the view model's observable nickName, while the close button, submit
 * button, nickname field and gender radio group receive commands from it. setViewModel,
 * invalidateAll and the nickname change callback only set bits in mDirtyFlags and request a
 * rebind; executeBindings takes and clears them under the lock. A nickname change rewrites only
 * the text, while a new view model or full invalidation re-registers the field, reloads it and
 * rebinds every command.
 */
package com.lanlalin.indiegame.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import com.lanlalin.common.binding.adapter.EditTextBindingAdapters;
import com.lanlalin.common.binding.adapter.RadioGroupBindingAdapters;
import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.indiegame.BR;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.view.dialog.detail.RegisterDetailDialog;

public class DialogRegisterDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives untagged views slots 5 to 11, which the constructor reads into layoutGender,
     * layoutDialog, tvLabel, tvTitle, rbMale, rbFemale and ivIcon.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.constraintLayout3, 5);
        sViewsWithIds.put(R.id.dialog, 6);
        sViewsWithIds.put(R.id.tv1, 7);
        sViewsWithIds.put(R.id.appCompatTextView17, 8);
        sViewsWithIds.put(R.id.rbMale, 9);
        sViewsWithIds.put(R.id.rbFemale, 10);
        sViewsWithIds.put(R.id.appCompatImageView15, 11);
    }

    public final AppCompatImageButton ibClose;
    public final AppCompatImageView ivIcon;
    public final AppCompatEditText etNickname;
    public final RadioGroup rgGender;
    public final AppCompatRadioButton rbFemale;
    public final AppCompatRadioButton rbMale;
    public final AppCompatTextView tvTitle;
    public final AppCompatTextView tvLabel;
    public final ConstraintLayout layoutGender;
    public final ConstraintLayout layoutDialog;
    private final ConstraintLayout layoutRoot;
    private final AppCompatButton btnSubmit;
    private RegisterDetailDialog viewModel;

    /**
     * Bit 0x1 is the nickname field, 0x2 the view model, 0x4 full invalidation; the initial
     * all-ones value is replaced by 0x4 in the constructor.
     */
    private long mDirtyFlags = -1L;

    public DialogRegisterDetailBinding(DataBindingComponent bindingComponent, View root) {
        // One observable listener slot, used for the nickname field.
        super(bindingComponent, root, 1);
        // Twelve slots: 0 is the root, 1 to 4 are tagged bound views, 5 to 11 come from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.ibClose = (AppCompatImageButton) bindings[2];
        this.ibClose.setTag(null);
        this.ivIcon = (AppCompatImageView) bindings[11];
        this.etNickname = (AppCompatEditText) bindings[1];
        this.etNickname.setTag(null);
        this.tvTitle = (AppCompatTextView) bindings[8];
        this.layoutGender = (ConstraintLayout) bindings[5];
        this.layoutDialog = (ConstraintLayout) bindings[6];
        this.layoutRoot = (ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.btnSubmit = (AppCompatButton) bindings[4];
        this.btnSubmit.setTag(null);
        this.rgGender = (RadioGroup) bindings[3];
        this.rgGender.setTag(null);
        this.rbFemale = (AppCompatRadioButton) bindings[10];
        this.rbMale = (AppCompatRadioButton) bindings[9];
        this.tvLabel = (AppCompatTextView) bindings[7];
        setRootTag(root);
        // Bit 0x4 makes the first pass read the nickname and attach every command.
        invalidateAll();
    }

    /**
     * Read under the lock, since setters and change callbacks write the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Only BR.registerDetailDialog is accepted; other ids return false and leave the binding
     * unchanged.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.registerDetailDialog:
                setViewModel((RegisterDetailDialog) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Bit 0x2 lies in both the 0x7 and 0x6 masks, so a new view model re-reads the nickname and
     * rebinds all commands; a null view model leaves the text and every command null.
     */
    public void setViewModel(RegisterDetailDialog viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.registerDetailDialog);
        super.requestRebind();
    }

    /**
     * 0x4 lies inside every mask tested in executeBindings, forcing a full recompute.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Slot 0 is the nickname field; changes on any other slot return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onNameChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 is how an ObservableField reports a new value; it sets bit 0x1 and returns true
     * so a rebind follows.
     */
    private boolean onNameChanged(ObservableField<String> name, int fieldId) {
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
     * Copies and zeroes the dirty bits under the lock, computes values for the set bits, then
     * applies them to the views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> name = null;
        String nameGet = null;
        RegisterDetailDialog viewModel = this.viewModel;
        ReplyCommand nicknameChangeCommand = null;
        ReplyCommand nicknameRandomCommand = null;
        ReplyCommand<String> nicknameClearCommand = null;
        ReplyCommand<RadioGroupBindingAdapters.CheckedDataWrapper> genderChangeCommand = null;

        // 0x7 is any bit; a nickname change leaves only 0x1, which enters here to reread the text
        // but fails the inner 0x6 test, so the commands are neither read nor reapplied.
        if ((dirtyFlags & 0x7L) != 0) {
                name = viewModel != null ? viewModel.nickName : null;
                // Keeps slot 0 listening to the current view model's field, so when the view model
                // changes the listener moves to the new field, and a null field drops it.
                updateRegistration(0, name);
                nameGet = name != null ? name.get() : null;

                if ((dirtyFlags & 0x6L) != 0) {
                    // Local names differ from the fields they read: the close button ends up with
                    // randomNameCommand, the submit button with submitCommand, the nickname field
                    // with nickNameCommand and the radio group with genderCommand.
                    nicknameChangeCommand = viewModel != null ? viewModel.randomNameCommand : null;
                    nicknameRandomCommand = viewModel != null ? viewModel.submitCommand : null;
                    nicknameClearCommand = viewModel != null ? viewModel.nickNameCommand : null;
                    genderChangeCommand = viewModel != null ? viewModel.genderCommand : null;
                }
        }
        // The same 0x6 test as above, so commands are applied only in a pass that just read them.
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapters.clickCommand(this.ibClose, nicknameChangeCommand);
            EditTextBindingAdapters.editTextCommand(this.etNickname, (ReplyCommand) null, (ReplyCommand) null, nicknameClearCommand);
            ViewBindingAdapters.clickCommand(this.btnSubmit, nicknameRandomCommand);
            // No gender is checked at first: the adapter would read 0 as the first button (male),
            // which the dialog's user never chose.
            RadioGroupBindingAdapters.onCheckedChangeListener(this.rgGender, genderChangeCommand, View.NO_ID);
        }
        // The text is written after the commands are attached, whenever any bit is set.
        if ((dirtyFlags & 0x7L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the new text matches the current
            // one, so rebinding an unchanged nickname leaves the field as it is.
            TextViewBindingAdapter.setText(this.etNickname, nameGet);
        }
    }
    /**
     * Throws a RuntimeException unless the root carries the dialog_register_detail layout tag.
     */
    public static DialogRegisterDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/dialog_register_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogRegisterDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): name
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
