/*
 * Shows the login form as a data-bound dialog whose public fields are the layout's view model.
 * Typed account and password values flow through the uid and password change commands into a
 * LoginRegisterAccountForm. The login command passes that form, along with the dialog itself, to
 * LoginService, which dismisses the dialog once login and the user info fetch finish. Other
 * commands close the dialog or swap it for the register or forget-password dialogs.
 */
package com.lanlalin.indiegame.view.dialog.login;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;

import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.utils.SharedUtils;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.databinding.DialogLoginBinding;
import com.lanlalin.indiegame.utils.DialogManager;
import com.lanlalin.indiegame.entity.LoginRegisterAccountForm;
import com.lanlalin.indiegame.view.dialog.base.HideNavigationDialog;
import com.tendcloud.tenddata.TCAgent;

/**
 * 登录弹框
 *
 */
public class LoginDialog extends HideNavigationDialog{

    /**
     * 用户登录账号
     */
    public ObservableField<String> accountField = new ObservableField<>();

    /**
     * 用户登录密码
     */
    public ObservableField<String> passwordField = new ObservableField<>();

    /**
     * Holds what will be submitted; the observable fields only drive what the layout shows and are
     * not read at login.
     */
    private LoginRegisterAccountForm form;

    public LoginDialog(@NonNull Context context) {
        super(context);

        // The form must exist before fillSavedAccount runs, since that fills it from saved values.
        form = new LoginRegisterAccountForm(context);
        initView();
        fillSavedAccount();
    }

    private void initView() {
        // Field initializers have already built every command by now, since they run after super
        // and before the constructor body.
        DialogLoginBinding loginDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_login, null, false);
        loginDialogBinding.setViewModel(this);
        setContentView(loginDialogBinding.getRoot());
    }

    private void fillSavedAccount(){
        //默认显示上次登录的账号和密码
        String account = SharedUtils.getString(context, "save.account.num");
        String password = SharedUtils.getString(context, "save.password");
        // A null or empty saved value leaves both the shown field and the form untouched, so the
        // user must type it.
        if (account != null && !"".equals(account)) {
            accountField.set(account);
            form.setUid(account);
        }
        if (password != null && !"".equals(password)) {
            passwordField.set(password);
            form.setPassword(password);
        }
    }

    /**
     * Changes the submitted form only; accountField is left as is.
     */
    final void setUid(String uid){
        form.setUid(uid);
    }

    final void setPassword(String password){
        form.setPassword(password);
    }

    /**
     * 用户登陆
     */
    final void login(){
        // Passes this dialog so LoginService can dismiss it after a successful login or an error
        // code 1002.
        new LoginService().login(context, this, form);
    }

    final void close(){
        if (isShowing()) {
            cancel();
        }
    }

    /**
     * Opens the set-password dialog before cancelling this one; cancel is skipped if this dialog
     * is not showing.
     */
    final void register(){
        DialogManager.getInstance().showSetPasswordDialog(context);
        TCAgent.onEvent(context, "enter_click_reg");
        if (isShowing()) {
            cancel();
        }
    }

    /**
     * Unlike register and close, this cancels without checking isShowing.
     */
    final void forgotPassword(){
        DialogManager.getInstance().showForgetPasswordDialog(context);
        TCAgent.onEvent(context, "enter_click_email_re");
        cancel();
    }

    final void placeholderOne(){

    }

    final void placeholderTwo(){

    }

    final void placeholderThree(){

    }

    /**
     * 登录按钮事件
     */
    public ReplyCommand loginCommand = new ReplyCommand(LoginSubmitAction.create(this));

    /**
     * 关闭本弹框按钮事件
     */
    public ReplyCommand closeCommand = new ReplyCommand(LoginCloseAction.create(this));

    /**
     * 注册按钮事件
     */
    public ReplyCommand registerCommand = new ReplyCommand(LoginRegisterAction.create(this));

    /**
     * 忘记密码按钮事件
     */
    public ReplyCommand forgotPasswordCommand = new ReplyCommand(LoginForgotPasswordAction.create(this));

    /**
     * 预留按钮事件
     */
    public ReplyCommand placeholderOneCommand = new ReplyCommand(LoginPlaceholderOneAction.create(this));
    public ReplyCommand placeholderTwoCommand = new ReplyCommand(LoginPlaceholderTwoAction.create(this));
    public ReplyCommand placeholderThreeCommand = new ReplyCommand(LoginPlaceholderThreeAction.create(this));

    /**
     * 用户登录账户变化监听
     */
    public ReplyCommand<String> uidChangedCommand = new ReplyCommand<>(LoginUidChangedAction.create(this));

    /**
     * 用户登录密码监听
     */
    public ReplyCommand<String> passwordChangedCommand = new ReplyCommand<>(LoginPasswordChangedAction.create(this));

}
