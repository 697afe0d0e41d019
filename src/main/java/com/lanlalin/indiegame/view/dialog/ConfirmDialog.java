/*
 * Builds a data-bound two-button confirmation dialog with an optional close button, set up through
 * chained setters that return this. setTexts fills the title, content and button labels, and the
 * listener setters store callbacks. cancelCommand notifies the OnDoneListener and then dismisses,
 * sureCommand notifies the OnViewClickListener and then dismisses, and closeCommand cancels
 * without calling either listener. A back press also notifies the cancel listener before the
 * default back handling runs.
 */
package com.lanlalin.indiegame.view.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.databinding.DialogTwoButtonBinding;
import com.lanlalin.indiegame.interfaces.OnDoneListener;
import com.lanlalin.indiegame.interfaces.OnViewClickListener;
import com.lanlalin.indiegame.view.dialog.base.HideNavigationDialog;

public class ConfirmDialog extends HideNavigationDialog {
    public ReplyCommand cancelCommand = new ReplyCommand(ConfirmCancelAction.create(this));
    private OnDoneListener cancelListener;
    public ObservableField<String> content = new ObservableField("");
    public ReplyCommand closeCommand = new ReplyCommand(ConfirmCloseAction.create(this));
    public ObservableField<String> leftText = new ObservableField("");
    public ObservableField<String> rightText = new ObservableField("");
    public ReplyCommand sureCommand = new ReplyCommand(ConfirmSureAction.create(this));
    public OnViewClickListener sureListener;
    public ObservableField<Boolean> showClose = new ObservableField(Boolean.valueOf(false));
    public ObservableField<String> title = new ObservableField("");

    private void initView() {
        DialogTwoButtonBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.dialog_two_button, null, false);
        binding.setViewModel(this);
        setContentView(binding.getRoot());
    }

    final void onCancelClick() {
        // The listener is optional; the dismiss below runs whether or not one is set, and always
        // after it.
        if (this.cancelListener != null) {
            this.cancelListener.onDone();
        }
        if (isShowing()) {
            dismiss();
        }
    }

    final void onSure() {
        if (this.sureListener != null) {
            this.sureListener.onClick();
        }
        if (isShowing()) {
            dismiss();
        }
    }

    public ConfirmDialog setSureListener(OnViewClickListener sureListener) {
        this.sureListener = sureListener;
        return this;
    }

    public ConfirmDialog setCancelListener(OnDoneListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public ConfirmDialog setTexts(String title, String content, String leftText, String rightText) {
        // A null or empty title or content keeps the earlier value, which is empty until a
        // non-blank value has been set.
        if (!TextUtils.isEmpty(title)) {
            this.title.set(title);
        }
        if (!TextUtils.isEmpty(content)) {
            this.content.set(content);
        }
        // The button labels never stay blank: a null or empty leftText falls back to the cancel
        // string resource, and a blank rightText falls back to the sure resource.
        if (TextUtils.isEmpty(leftText)) {
            this.leftText.set(this.context.getString(R.string.cancel));
        } else {
            this.leftText.set(leftText);
        }
        if (TextUtils.isEmpty(rightText)) {
            this.rightText.set(this.context.getString(R.string.sure));
        } else {
            this.rightText.set(rightText);
        }
        return this;
    }

    public ConfirmDialog setShowClose(boolean showClose) {
        this.showClose.set(Boolean.valueOf(showClose));
        return this;
    }

    @Override
    public void onBackPressed() {
        // Reports a back press to the cancel listener in the same way as a cancelCommand click,
        // then lets the dialog close as usual.
        if (this.cancelListener != null) {
            this.cancelListener.onDone();
        }
        super.onBackPressed();
    }

    public ConfirmDialog(@NonNull Context context) {
        super(context);
        initView();
    }
}
