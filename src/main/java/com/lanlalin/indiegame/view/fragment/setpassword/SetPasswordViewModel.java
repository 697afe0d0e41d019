/*
 * Backs the password page. The text commands feed each input through its action into one of two
 * forms held here. The submit commands then pass the current form to a new PasswordSubmitter.
 * Inputs are stored as typed, and every check runs only at submit time.
 */
package com.lanlalin.indiegame.view.fragment.setpassword;

import android.content.Context;

import com.lanlalin.common.base.viewmodel.ViewModel;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.indiegame.entity.ChangePasswordForm;
import com.lanlalin.indiegame.entity.SetPasswordForm;
import com.lanlalin.indiegame.model.AccountViewModel;

public class SetPasswordViewModel extends ViewModel {
    private Context              context;
    private ChangePasswordForm   changePasswordForm;
    private SetPasswordForm      setPasswordForm;


    public SetPasswordViewModel(Context context) {
        this.context = context;
        this.changePasswordForm = new ChangePasswordForm();
        this.setPasswordForm = new SetPasswordForm();
        // The user id is read from the shared account only once, when the view model is built.
        setPasswordForm.setUserId(AccountViewModel.getInstance().userId.get());
    }

    /**
     * Field initializers run before the constructor body, but each action only keeps this
     * reference, so the forms exist before any bound command can fire.
     */
    public ReplyCommand<String> passwordCommand               = new ReplyCommand(PasswordCommandAction.create(this));
    public ReplyCommand<String> confirmPasswordCommand        = new ReplyCommand(ConfirmPasswordCommandAction.create(this));
    public ReplyCommand<String> oldPasswordCommand            = new ReplyCommand(OldPasswordCommandAction.create(this));
    public ReplyCommand<String> newPasswordCommand            = new ReplyCommand(NewPasswordCommandAction.create(this));
    public ReplyCommand<String> confirmNewPasswordCommand     = new ReplyCommand(ConfirmNewPasswordCommandAction.create(this));
    /**
     * The two submit commands carry no value and map to a parameterless Action0, unlike the typed
     * String commands above.
     */
    public ReplyCommand         submitChangeCommand           = new ReplyCommand(SubmitChangeAction.create(this));
    public ReplyCommand         submitSetCommand              = new ReplyCommand(SubmitSetAction.create(this));

    /**
     * A new submitter is created on each press; it has no fields, so nothing carries over between
     * submissions.
     */
    final void submitChangePassword() {
        new PasswordSubmitter().changePassword(context, changePasswordForm);
    }

    /**
     * The setters are package-private, so the command actions in this package can write into the
     * forms and view code outside the package cannot.
     */
    final void setConfirmNewPassword(String confirmPassword) {
        changePasswordForm.setConfirmPassword(confirmPassword);
    }

    final void submitSetPassword() {
        new PasswordSubmitter().setPassword(context, setPasswordForm);
    }

    final void setNewPassword(String newPassword) {
        changePasswordForm.setNewPassword(newPassword);
    }

    final void setOldPassword(String oldPassword) {
        changePasswordForm.setOldPassword(oldPassword);
    }

    final void setSetConfirmPassword(String confirmPassword) {
        setPasswordForm.setConfirmPassword(confirmPassword);
    }

    final void setSetPassword(String password) {
        setPasswordForm.setPassword(password);
    }
}
