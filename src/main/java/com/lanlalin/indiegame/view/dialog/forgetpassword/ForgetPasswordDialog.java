/*
 * Hosts the forget-password form as a data-bound dialog that is the layout's own view model. Email
 * edits arrive through emailChangedCommand and are stored. The submit command hands the stored
 * email to PasswordResetRequest, which validates and sends it. Cancel just cancels the dialog.
 */
package com.lanlalin.indiegame.view.dialog.forgetpassword;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;

import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.databinding.DialogForgetPasswordBinding;
import com.lanlalin.indiegame.view.dialog.base.HideNavigationDialog;

/**
 * 忘记密码弹框
 *
 */
public class ForgetPasswordDialog extends HideNavigationDialog {

    /**
     * Stays null until the bound email field reports a change; PasswordResetRequest rejects null
     * with an empty-email toast.
     */
    private String email;

    public ForgetPasswordDialog(@NonNull Context context) {
        super(context);
        // The command fields are set by their initializers after super returns and before this
        // body runs, so the binding in initView already sees them.
        initView();
    }

    private void initView() {
        DialogForgetPasswordBinding dialogForgetPasswordBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_forget_password, null, false);
        dialogForgetPasswordBinding.setViewModel(this);
        setContentView(dialogForgetPasswordBinding.getRoot());
    }

    /**
     * 忘记密码提交按钮
     */
    public ReplyCommand submitCommand = new ReplyCommand(ForgetPasswordSubmitAction.create(this));

    /**
     * 忘记密码取消按钮
     */
    public ReplyCommand cancelCommand = new ReplyCommand(ForgetPasswordCancelAction.create(this));

    /**
     * Sends the reset email for the current email value; the submit button
     * is its only caller.
     */
    final void submit() {
        new PasswordResetRequest().sendResetEmail(context, email);
    }

    /**
     * 忘记密码邮箱填写监听
     */
    public ReplyCommand<String> emailChangedCommand = new ReplyCommand<>(ForgetPasswordEmailAction.create(this));

    final void setEmail(String email) {
        this.email = email;
    }
}
