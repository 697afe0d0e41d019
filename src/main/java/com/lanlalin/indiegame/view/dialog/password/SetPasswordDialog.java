/*
 * Shows a password form whose title and submit path depend on accountSafe. Each constructor wires
 * its own set of action classes into four ReplyCommands. Both sets call the same package-private
 * methods, which either write the shared form or close the dialog. submit passes the form and mode
 * to PasswordSetRequester, which cancels the dialog only after the server accepts the password.
 */
package com.lanlalin.indiegame.view.dialog.password;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;

import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.databinding.DialogRegisterBinding;
import com.lanlalin.indiegame.entity.SetPasswordForm;
import com.lanlalin.indiegame.view.dialog.base.HideNavigationDialog;

public class SetPasswordDialog extends HideNavigationDialog {

    public ReplyCommand cancelCommand ;
    public ReplyCommand submitCommand ;
    public ReplyCommand<String> passwordCommand ;
    public ReplyCommand<String> confirmPasswordCommand ;
    /**
     * Stays false unless the two-argument constructor sets it. When false, the title says
     * registration succeeded and submit creates an account first.
     */
    private boolean accountSafe = false;
    /**
     * One form per dialog, filled by the text commands and read whole at each submit, so later
     * input overwrites earlier values.
     */
    private SetPasswordForm form = new SetPasswordForm();

    public SetPasswordDialog(@NonNull Context context) {
        super(context);
        // Both constructors wire the commands before initView, because the binding reads them
        // from this view model as soon as it is set.
        cancelCommand = new ReplyCommand(CloseDialogAction.create(this));
        submitCommand = new ReplyCommand(SubmitAction.create(this));
        passwordCommand = new ReplyCommand<String>(PasswordInputAction.create(this));
        confirmPasswordCommand = new ReplyCommand<String>(ConfirmPasswordInputAction.create(this));
        initView();
    }

    public SetPasswordDialog(@NonNull Context context, boolean accountSafe) {
        super(context);
        cancelCommand = new ReplyCommand(CancelDialogAction.create(this));
        submitCommand = new ReplyCommand(SubmitPasswordAction.create(this));
        passwordCommand = new ReplyCommand<String>(PasswordTextAction.create(this));
        confirmPasswordCommand = new ReplyCommand<String>(ConfirmPasswordTextAction.create(this));

        // Must be assigned before initView, which reads it to choose the title.
        this.accountSafe = accountSafe;
        initView();
    }

    private void initView() {
        DialogRegisterBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_register, null, false);

        binding.setViewModel(this);

        binding.tvTitle.setText(accountSafe ? context.getString(R.string.account_safe_set_password)
                : context.getString(R.string.register_success_set_password));

        setContentView(binding.getRoot());
    }


    final void updateConfirmPassword(String confirmPassword) {
        form.setConfirmPassword(confirmPassword);
    }

    /**
     * Validates the form and submits it; the dialog closes only when the
     * request succeeds.
     */
    final void submit() {
        new PasswordSetRequester().validateAndSubmit(context, this, form, accountSafe);
    }
    final void updatePassword(String password) {
        form.setPassword(password);
    }

    /**
     * Cancels rather than dismisses, and only while showing, so a repeated close command does
     * nothing.
     */
    final void dismissIfShowing() {
        if (isShowing()) {
            cancel();
        }
    }

}
