/*
 * Connects the bind-email screen's views to a BindEmailViewModel and to the email held by the
 * AccountViewModel singleton. Each watched ObservableField sets its own bit in mDirtyFlags when it
 * changes, and setViewModel and invalidateAll set wider bits. executeBindings takes and clears
 * those bits, then recomputes and pushes only the view properties whose mask overlaps them.
 * isEmailBound decides which of two layouts shows, canSendCode and sendButtonText drive
 * submitButton, and five view-model commands go to the two inputs and three buttons. Until a
 * view-model is supplied through setViewModel or setVariable, those commands are null.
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
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.lanlalin.common.binding.adapter.EditTextBindingAdapters;
import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.indiegame.BR;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.model.AccountViewModel;
import com.lanlalin.indiegame.view.fragment.bindemail.BindEmailViewModel;

public class FragmentBindEmailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of titleText's and clearImage's views to slots 9 and 10 of the array
     * mapBindings fills, so those two views are found by id; they get no bindings and the
     * constructor does not clear their tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final AppCompatEditText emailInput;
    public final AppCompatEditText codeInput;
    public final AppCompatImageView clearImage;
    public final AppCompatTextView titleText;
    // views
    private final LinearLayout rootLayout;
    /**
     * contentLayout and infoLayout are shown alternately: when isEmailBound holds true infoLayout
     * is VISIBLE and contentLayout GONE, and the reverse when it is false, null or absent.
     */
    private final ConstraintLayout contentLayout;
    /**
     * submitButton runs sendCodeCommand, shows sendButtonText and is enabled by canSendCode;
     * sendButton runs bindCommand; bindButton runs unbindCommand.
     */
    private final AppCompatButton submitButton;
    private final AppCompatButton sendButton;
    private final ConstraintLayout infoLayout;
    /**
     * statusText shows AccountViewModel's email rather than a BindEmailViewModel field, so it is
     * filled on the first pass even before setViewModel is called.
     */
    private final AppCompatTextView statusText;
    private final AppCompatButton bindButton;
    // variables
    private BindEmailViewModel mViewModel;
    // bit flags of the bindings that still have to be evaluated
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.appCompatTextView18, 9);
        sViewsWithIds.put(R.id.appCompatImageView23, 10);
    }

    public FragmentBindEmailBinding(DataBindingComponent bindingComponent, View root) {
        // The 5 reserves observer slots 0 to 4; the slot passed to updateRegistration comes back
        // as localFieldId in onFieldChange.
        super(bindingComponent, root, 5);
        // mapBindings walks the view tree into 11 slots: indices 0 to 8 come from the layout's
        // binding tags, 9 and 10 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.emailInput = (AppCompatEditText) bindings[2];
        // Each bound view's binding tag is cleared once its reference is taken.
        this.emailInput.setTag(null);
        this.codeInput = (AppCompatEditText) bindings[3];
        this.codeInput.setTag(null);
        this.clearImage = (AppCompatImageView) bindings[10];
        this.titleText = (AppCompatTextView) bindings[9];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.submitButton = (AppCompatButton) bindings[4];
        this.submitButton.setTag(null);
        this.sendButton = (AppCompatButton) bindings[5];
        this.sendButton.setTag(null);
        this.infoLayout = (ConstraintLayout) bindings[6];
        this.infoLayout.setTag(null);
        this.statusText = (AppCompatTextView) bindings[7];
        this.statusText.setTag(null);
        this.bindButton = (AppCompatButton) bindings[8];
        this.bindButton.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x40, which every mask in executeBindings
        // contains, so the first pass evaluates every binding.
        invalidateAll();
    }

    public static FragmentBindEmailBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root's tag must equal the fragment_bind_email marker; any other view, including one
        // whose tag is null, makes this throw RuntimeException.
        if (!"layout/fragment_bind_email_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBindEmailBinding(bindingComponent, view);
    }
    /**
     * Like the handlers below, reacts only to fieldId 0, the whole-value change an ObservableField
     * reports from set, and records one bit; any other fieldId returns false and schedules
     * nothing.
     */
    private boolean onChangeState(AccountViewModel ViewModel, int fieldId) {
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
     * Bits per source: 0x2 email, 0x4 sendButtonText, 0x8 isEmailBound, 0x10 canSendCode.
     */
    private boolean onChangeStateEmail(ObservableField<String> StateEmail, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(ObservableField<Boolean> ViewModelEnabled, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisible(ObservableField<Boolean> ViewModelVisible, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the object was registered in by updateRegistration; a true
        // result tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeState((AccountViewModel) object, fieldId);
            case 1 :
                return onChangeStateEmail((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelEnabled((ObservableField<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelVisible((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * 0x20 is in every view-model mask (0x60, 0x64, 0x68, 0x70), so the next pass re-reads all
     * view-model fields and moves slots 2 to 4 to the new object; the email binding (0x42) is not
     * redone.
     */
    public void setViewModel(BindEmailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
                mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.bindEmailViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving while views are being
            // updated sets a fresh bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReplyCommand viewModelUnbindCommand = null;
        ReplyCommand<String> viewModelVerifyCodeChangedCommand = null;
        String viewModelTitleGet = null;
        ReplyCommand<String> viewModelEmailChangedCommand = null;
        BindEmailViewModel viewModel = mViewModel;
        ReplyCommand viewModelVerifyCodeCommand = null;
        ReplyCommand viewModelSendCommand = null;
        String stateEmailGet;
        // 0x42 means an email change (0x2) or full invalidation (0x40); the email comes from the
        // AccountViewModel singleton regardless of mViewModel, and re-registering slot 1 keeps the
        // listener on the current field object.
        if ((dirtyFlags & 0x42L) != 0) {
            // read AccountViewModel.getInstance().email
            ObservableField<String> stateEmail = AccountViewModel.getInstance().email;
            updateRegistration(1, stateEmail);
            if (stateEmail != null) {
                stateEmailGet = stateEmail.get();
            } else {
                stateEmailGet = null;
            }
        } else {
            stateEmailGet = null;
        }
        int viewModelReadOnlyViewGONEViewVISIBLE;
        int viewModelReadOnlyViewVISIBLEViewGONE;
        boolean viewModelVisibleGet;
        // 0x7c gathers every bit that needs mViewModel: 0x4, 0x8 and 0x10 from its fields plus
        // 0x20 and 0x40. Example: only canSendCode changed, flags = 0x10; this block runs, the
        // 0x60, 0x64 and 0x68 tests fail, and only the 0x70 branch re-reads canSendCode.
        if ((dirtyFlags & 0x7cL) != 0) {
            // Commands are plain fields, not observables, so they are read only when the
            // view-model is replaced or everything is invalidated; reassigning one on the same
            // view-model is not picked up.
            if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                // read mViewModel.unbindCommand
                viewModelUnbindCommand = viewModel.unbindCommand;
                // read mViewModel.verifyCodeChangedCommand
                viewModelVerifyCodeChangedCommand = viewModel.verifyCodeChangedCommand;
                // read mViewModel.emailChangedCommand
                viewModelEmailChangedCommand = viewModel.emailChangedCommand;
                // read mViewModel.sendCodeCommand
                viewModelVerifyCodeCommand = viewModel.sendCodeCommand;
                // read mViewModel.bindCommand
                viewModelSendCommand = viewModel.bindCommand;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableField<String> viewModelTitle;
                if (viewModel != null) {
                    // read mViewModel.sendButtonText
                    viewModelTitle = viewModel.sendButtonText;
                } else {
                    viewModelTitle = null;
                }
                // A null field is registered too, which moves slot 2 off any previous view-model's
                // field.
                updateRegistration(2, viewModelTitle);
                // With no field, viewModelTitleGet stays null and submitButton's text is set to
                // null.
                if (viewModelTitle != null) {
                    // read mViewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                ObservableField<Boolean> viewModelEnabled;
                if (viewModel != null) {
                    // read mViewModel.isEmailBound
                    viewModelEnabled = viewModel.isEmailBound;
                } else {
                    viewModelEnabled = null;
                }
                // safeUnbox below turns a missing field or a null value into false, so with no
                // view-model contentLayout is VISIBLE and infoLayout GONE.
                updateRegistration(3, viewModelEnabled);
                // read mViewModel.enabled.get()
                boolean viewModelEnabledGet = DynamicUtil.safeUnbox(viewModelEnabled != null ? viewModelEnabled.get() : null);
                if ((dirtyFlags & 0x68L) != 0) {
                    if (viewModelEnabledGet) {
                            dirtyFlags |= 0x100L | 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L | 0x200L;
                    }
                }
                // read mViewModel.enabled.get() ? View.VISIBLE : View.GONE
                viewModelReadOnlyViewVISIBLEViewGONE = ((viewModelEnabledGet) ? (View.VISIBLE) : (View.GONE));
                // read mViewModel.enabled.get() ? View.GONE : View.VISIBLE
                viewModelReadOnlyViewGONEViewVISIBLE = ((viewModelEnabledGet) ? (View.GONE) : (View.VISIBLE));
            } else {
                // 0 equals View.VISIBLE, but these defaults are never applied: the visibility
                // calls run only under 0x68, the same test that computes the real values.
                viewModelReadOnlyViewGONEViewVISIBLE = 0;
                viewModelReadOnlyViewVISIBLEViewGONE = 0;
            }
            if ((dirtyFlags & 0x70L) != 0) {
                ObservableField<Boolean> viewModelVisible;
                if (viewModel != null) {
                    // read mViewModel.canSendCode
                    viewModelVisible = viewModel.canSendCode;
                } else {
                    viewModelVisible = null;
                }
                // canSendCode sits in slot 4; a null value or missing field leaves submitButton
                // disabled.
                updateRegistration(4, viewModelVisible);
                // read mViewModel.visible.get()
                viewModelVisibleGet = DynamicUtil.safeUnbox(viewModelVisible != null ? viewModelVisible.get() : null);
            } else {
                viewModelVisibleGet = false;
            }
        } else {
            viewModelReadOnlyViewGONEViewVISIBLE = 0;
            viewModelReadOnlyViewVISIBLEViewGONE = 0;
            viewModelVisibleGet = false;
        }
        // Only the last command argument of editTextCommand is supplied for each input, the first
        // two being null; with no view-model all five commands passed here are null.
        if ((dirtyFlags & 0x60L) != 0) {
                EditTextBindingAdapters.editTextCommand(this.emailInput, (ReplyCommand) null, (ReplyCommand) null, viewModelEmailChangedCommand);
                EditTextBindingAdapters.editTextCommand(this.codeInput, (ReplyCommand) null, (ReplyCommand) null, viewModelVerifyCodeChangedCommand);
                ViewBindingAdapters.clickCommand(this.submitButton, viewModelVerifyCodeCommand);
                ViewBindingAdapters.clickCommand(this.sendButton, viewModelSendCommand);
                ViewBindingAdapters.clickCommand(this.bindButton, viewModelUnbindCommand);
        }
        // Example: isEmailBound set to true gives flag 0x8, so contentLayout becomes GONE and
        // infoLayout VISIBLE.
        if ((dirtyFlags & 0x68L) != 0) {
                this.contentLayout.setVisibility(viewModelReadOnlyViewGONEViewVISIBLE);
                this.infoLayout.setVisibility(viewModelReadOnlyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x70L) != 0) {
                this.submitButton.setEnabled(viewModelVisibleGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
                TextViewBindingAdapter.setText(this.submitButton, viewModelTitleGet);
        }
        // Runs only on 0x2 or 0x40, so replacing the view-model alone leaves statusText as it was.
        if ((dirtyFlags & 0x42L) != 0) {
                TextViewBindingAdapter.setText(this.statusText, stateEmailGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change awaits executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x40 is in every mask executeBindings tests, so other
            // pending bits add nothing.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only variable id 3 is accepted, and a value of another type there throws
            // ClassCastException; any other id returns false and changes nothing.
            case 3 :
                setViewModel((BindEmailViewModel) variable);
                return true;
        }
        return false;
    }
}
