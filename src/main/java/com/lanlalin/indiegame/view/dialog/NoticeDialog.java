/*
 * Builds a data-bound one-button notice dialog. setTexts keeps the earlier title and message when
 * given blank values and falls back to the notice_know string for a blank button label. okCommand
 * calls onOk, which runs the confirm listener and then dismisses. After setExitOnBack(true), back
 * presses no longer close the dialog but decide whether to end the process.
 */
package com.lanlalin.indiegame.view.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.os.Process;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.databinding.DialogOneButtonBinding;
import com.lanlalin.indiegame.interfaces.OnViewClickListener;
import com.lanlalin.indiegame.utils.ToastUtils2;
import com.lanlalin.indiegame.view.dialog.base.HideNavigationDialog;

public class NoticeDialog extends HideNavigationDialog {
    /**
     * Uptime of the two most recent back presses, oldest first; both are zero before any press.
     */
    private long[] backPressTimes = new long[2];
    public OnViewClickListener confirmListener;
    public ObservableField<String> message = new ObservableField("");
    public ReplyCommand okCommand = new ReplyCommand(NoticeOkAction.create(this));
    public ObservableField<String> okText = new ObservableField("");
    private boolean exitOnBack = false;
    public ObservableField<String> title = new ObservableField("");

    private void initView() {
        DialogOneButtonBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.dialog_one_button, null, false);
        binding.setViewModel(this);
        setContentView(binding.getRoot());
    }

    final void onOk() {
        if (this.confirmListener != null) {
            this.confirmListener.onClick();
        }
        if (isShowing()) {
            dismiss();
        }
    }

    public NoticeDialog setConfirmListener(OnViewClickListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public NoticeDialog setTexts(String title, String msg, String okText) {
        if (!TextUtils.isEmpty(title)) {
            this.title.set(title);
        }
        if (!TextUtils.isEmpty(msg)) {
            this.message.set(msg);
        }
        if (TextUtils.isEmpty(okText)) {
            this.okText.set(this.context.getString(R.string.notice_know));
        } else {
            this.okText.set(okText);
        }
        return this;
    }

    public NoticeDialog setExitOnBack(boolean exitOnBack) {
        this.exitOnBack = exitOnBack;
        return this;
    }

    @Override
    public void onBackPressed() {
        if (this.exitOnBack) {
            // Two back presses within one second kill the process; a single press only shows a hint.
            System.arraycopy(this.backPressTimes, 1, this.backPressTimes, 0, this.backPressTimes.length - 1);
            this.backPressTimes[this.backPressTimes.length - 1] = SystemClock.uptimeMillis();
            // After the shift, slot 0 holds the previous press: presses at 5000 and 5600 ms give
            // {5000, 5600}, and 5600 - 5000 = 600 < 1000 kills the process. A first press compares
            // against 0, so it only shows the toast once uptime is past one second.
            if (SystemClock.uptimeMillis() - this.backPressTimes[0] < 1000) {
                // Ends this app's own process at once, without dismissing the dialog first.
                Process.killProcess(Process.myPid());
                return;
            } else {
                ToastUtils2.showSuccessToast(this.context, R.string.exit);
                return;
            }
        }
        super.onBackPressed();
    }

    public NoticeDialog(@NonNull Context context) {
        super(context);
        initView();
    }
}
