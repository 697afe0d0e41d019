/*
 * Binds the one-button notice layout to a NoticeDialog view model. The title, message and button
 * text come from three observable string fields, and the button's click goes to the model's
 * okCommand. An empty title is hidden completely, while an empty message only turns invisible and
 * keeps its space. Each field's handler sets its own dirty bit, and setViewModel and invalidateAll
 * set the higher bits. executeBindings snapshots and clears the bits, re-registers the changed
 * fields, and updates only the views whose masks match.
 */
package com.lanlalin.indiegame.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.indiegame.BR;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.view.dialog.NoticeDialog;

public class DialogOneButtonBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final NestedScrollView svContent;
    private final ConstraintLayout rootLayout;
    private final AppCompatTextView tvTitle;
    private final AppCompatTextView tvMessage;
    private final AppCompatButton btnOk;
    private NoticeDialog viewModel;
    /**
     * Bits: 1 for button text, 2 for message, 4 for title, 8 for a new view model and 16 for a
     * full rebind. The -1 start value is replaced by the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.view2, 4);
    }

    public DialogOneButtonBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Three local observable slots: 0 for button text, 1 for message and 2 for title.
        super(bindingComponent, root, 3);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTitle = (AppCompatTextView) bindings[1];
        this.tvTitle.setTag(null);
        this.tvMessage = (AppCompatTextView) bindings[2];
        this.tvMessage.setTag(null);
        this.btnOk = (AppCompatButton) bindings[3];
        this.btnOk.setTag(null);
        // svContent is id-only (slot 4 through sViewsWithIds), so it has no binding tag to clear.
        this.svContent = (NestedScrollView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public static DialogOneButtonBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other root tag, null included, raises a RuntimeException.
        if ("layout/dialog_one_button_0".equals(view.getTag())) {
            return new DialogOneButtonBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Owns bit 1 for local id 0. Like the two handlers below, it acts only on BR._all and returns
     * true so the base class requests a rebind.
     */
    private boolean onButtonTextChanged(ObservableField<String> observableField, int fieldId) {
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
     * Owns bit 2 for local id 1.
     */
    private boolean onMessageChanged(ObservableField<String> observableField, int fieldId) {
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
     * Owns bit 4 for local id 2.
     */
    private boolean onTitleChanged(ObservableField<String> observableField, int fieldId) {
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
     * Bit 8 rereads the command and all three fields from this model. With a null model, the texts
     * become null and the views count them as empty.
     */
    public void setViewModel(NoticeDialog viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.noticeDialog);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int titleVisibility;
        synchronized (this) {
            // Snapshot and reset under the lock, so a change arriving mid-pass sets fresh bits
            // instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NoticeDialog viewModel = this.viewModel;
        ReplyCommand okCommand = null;
        String buttonText = null;
        int messageVisibility = 0;
        String message = null;
        String title = null;
        ObservableField<String> okTextField = null;
        // 31 covers every bit, and each nested mask adds 16|8 to its own field bit.
        if ((31 & dirtyFlags) != 0) {
            if ((24 & dirtyFlags) != 0 && viewModel != null) {
                okCommand = viewModel.okCommand;
            }
            // 25 = 16|8|1, the button-text field.
            if ((25 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    okTextField = viewModel.okText;
                }
                updateRegistration(0, okTextField);
                buttonText = okTextField != null ? okTextField.get() : null;
            }
            // 26 = 16|8|2, the message field.
            if ((26 & dirtyFlags) != 0) {
                ObservableField<String> messageField;
                if (viewModel != null) {
                    messageField = viewModel.message;
                } else {
                    messageField = null;
                }
                updateRegistration(1, messageField);
                if (messageField != null) {
                    message = messageField.get();
                }
                // TextUtils.isEmpty is true for both null and "", so a missing field or missing
                // value counts as empty.
                boolean isEmptyMessage = TextUtils.isEmpty(message);
                if ((26 & dirtyFlags) != 0) {
                    dirtyFlags = isEmptyMessage ? dirtyFlags | 64 : dirtyFlags | 32;
                }
                // Example: a message of "" gives INVISIBLE (4), which keeps its space in the
                // layout, while "Saved" gives VISIBLE (0).
                messageVisibility = isEmptyMessage ? 4 : 0;
            }
            // 28 = 16|8|4, the title field.
            if ((dirtyFlags & 28) != 0) {
                ObservableField<String> observableField;
                if (viewModel != null) {
                    observableField = viewModel.title;
                } else {
                    observableField = null;
                }
                updateRegistration(2, observableField);
                if (observableField != null) {
                    title = observableField.get();
                }
                boolean isEmptyTitle = TextUtils.isEmpty(title);
                if ((28 & dirtyFlags) != 0) {
                    dirtyFlags = isEmptyTitle ? dirtyFlags | 256 : dirtyFlags | 128;
                }
                // An empty or null title gives GONE (8), which removes it from the layout, unlike
                // the message.
                titleVisibility = isEmptyTitle ? 8 : 0;
            } else {
                titleVisibility = 0;
            }
        } else {
            titleVisibility = 0;
        }
        // Text and visibility are applied under the same mask that computed them, so the default 0
        // values never reach a view on their own.
        if ((dirtyFlags & 28) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, title);
            this.tvTitle.setVisibility(titleVisibility);
        }
        if ((26 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessage, message);
            this.tvMessage.setVisibility(messageVisibility);
        }
        // A button-text change alone (snapshot 1) updates only this text and leaves the click
        // handler as it is.
        if ((dirtyFlags & 25) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.btnOk, buttonText);
        }
        // 24 = 16|8, so the click handler changes only with a new model or a full rebind.
        if ((dirtyFlags & 24) != 0) {
            ViewBindingAdapters.clickCommand(this.btnOk, okCommand);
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
            // Replaces all bits with 16, which is part of every mask here.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // The local ids must match the updateRegistration slots used in executeBindings.
        switch (localFieldId) {
            case 0:
                return onButtonTextChanged((ObservableField) observable, fieldId);
            case 1:
                return onMessageChanged((ObservableField) observable, fieldId);
            case 2:
                return onTitleChanged((ObservableField) observable, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.noticeDialog is accepted; other ids return false.
        switch (variableId) {
            case BR.noticeDialog:
                setViewModel((NoticeDialog) variable);
                return true;
            default:
                return false;
        }
    }
}
