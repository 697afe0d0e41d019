/*
 * Tests the login, register, switch-account and forgotten-password dialogs, each opened through
 * DialogManager on the base class's host activity. Outcomes are read from toasts, from which
 * dialog is shown, from the AccountViewModel and, for mailed codes, from the server. Checks a
 * dialog makes by itself read the toast at once; steps that reach the server poll with await.
 * logIn fills and submits a login form found by its field hints.
 */
package com.lanlalin.indiegame.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.entity.EmailBindForm;
import com.lanlalin.indiegame.model.AccountViewModel;
import com.lanlalin.indiegame.utils.DialogManager;
import com.lanlalin.indiegame.view.dialog.forgetpassword.ForgetPasswordDialog;
import com.lanlalin.indiegame.view.dialog.login.LoginDialog;
import com.lanlalin.indiegame.view.dialog.password.SetPasswordDialog;
import com.lanlalin.indiegame.web.UserWebApi;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * Login and switch account, forgotten password: the dialogs as the start page opens them,
 * against the game-server stand-in.
 */
public class LoginDialogsTest extends DialogTestBase {

    /**
     * Both fields are retyped on each call, replacing earlier text, before the single Log in
     * click.
     */
    private void logIn(View login, String account, String password) {
        type(login, "Account ID", account);
        type(login, "Password", password);
        click(login, "Log in");
    }

    @Test
    public void loginChecksItsFieldsThenLogsInWithTheRegisteredPassword() {
        DialogManager.getInstance().showLoginDialog(activity);
        Dialog login = shown();
        click(root(login), "Log in");
        // Checks run in order: an empty account first, then an empty password, then one under six
        // characters.
        assertEquals(string(R.string.account_account_empty), toast());
        type(root(login), "Account ID", "424242");
        click(root(login), "Log in");
        assertEquals(string(R.string.account_password_empty), toast());
        type(root(login), "Password", "abc12");
        click(root(login), "Log in");
        // abc12 has five characters, one short of the minimum.
        assertEquals(string(R.string.account_password_less_6), toast());
        type(root(login), "Password", "secret1");
        click(root(login), "Log in");
        // Only now does the dialog ask the server, which does not know the id 424242.
        await(() -> string(R.string.account_not_exist).equals(toast()));

        // A new account with a password, through the dialog's Register button.
        click(root(login), "Register");
        // Register closes the login dialog before SetPasswordDialog opens with the registration
        // text.
        assertFalse(login.isShowing());
        Dialog register = shown();
        assertTrue(register instanceof SetPasswordDialog);
        find(root(register), string(R.string.register_success_set_password));
        type(root(register), "Password", "secret1");
        type(root(register), "Repeat password", "secret1");
        click(root(register), "Submit");
        await(() -> !register.isShowing());
        assertEquals(string(R.string.account_register_success), toast());
        // Registering stores the user id and access token in the model; both are kept to compare
        // with what the login stores.
        long userId = AccountViewModel.getInstance().userId.get();
        String token = AccountViewModel.getInstance().account.get();

        List<String> logins = new ArrayList<>();
        // Records each login-success message; exactly one is expected.
        Messenger.getDefault().register(this, "token.login.success", () -> logins.add("login"));
        // A new model, so the values checked afterwards can only have come from the login.
        AccountViewModel.setInstance(new AccountViewModel());
        DialogManager.getInstance().showLoginDialog(activity);
        Dialog again = shown();
        logIn(root(again), String.valueOf(userId), "secret2");
        // A wrong password for a known account is answered with change_password_wrong and leaves
        // the dialog open.
        await(() -> string(R.string.change_password_wrong).equals(toast()));
        logIn(root(again), String.valueOf(userId), "secret1");
        await(() -> !again.isShowing());
        // Unregistered before the assertions so the listener does not outlive the test.
        Messenger.getDefault().unregister(this);
        assertEquals("[login]", logins.toString());
        assertEquals(userId, (long) AccountViewModel.getInstance().userId.get());
        // The login stores the same token that registration did.
        assertEquals(token, AccountViewModel.getInstance().account.get());
        assertTrue(AccountViewModel.getInstance().hasPassword.get());
        // No nickname yet: the account shows as a visitor.
        assertEquals(string(R.string.more_fragment_visitor), AccountViewModel.getInstance().nickName.get());

        // The next login dialog starts with the account that logged in last.
        DialogManager.getInstance().showLoginDialog(activity);
        // The new dialog shows the last logged-in id, found by its text.
        find(root(shown()), String.valueOf(userId));
    }

    @Test
    public void switchAccountAsksForAPasswordFirstWhenThereIsNone() {
        // hasPassword is not set until later in this test; until then each Switch account click
        // leads to the no-password warning.
        AccountViewModel.getInstance().userId.set(31337L);
        AccountViewModel.getInstance().nickName.set("Robin");
        DialogManager.getInstance().showSwitchAccountDialog(activity);
        Dialog prompt = shown();
        // The prompt shows the current id and nickname; Cancel only closes it.
        find(root(prompt), "31337");
        find(root(prompt), "Robin");
        click(root(prompt), "Cancel");
        assertFalse(prompt.isShowing());

        DialogManager.getInstance().showSwitchAccountDialog(activity);
        click(root(shown()), "Switch account");
        Dialog warning = shown();
        find(root(warning), string(R.string.account_no_password));
        click(root(warning), "Set password");
        Dialog setPassword = shown();
        assertTrue(setPassword instanceof SetPasswordDialog);
        // From the warning, Set password opens SetPasswordDialog with the set-password text rather
        // than the registration text.
        find(root(setPassword), string(R.string.account_safe_set_password));

        DialogManager.getInstance().showSwitchAccountDialog(activity);
        click(root(shown()), "Switch account");
        // Switch anyway skips the password and opens the login dialog.
        click(root(shown()), "Switch anyway");
        assertTrue(shown() instanceof LoginDialog);

        // With a password set, Switch account closes the prompt and opens login directly, with no
        // warning.
        AccountViewModel.getInstance().hasPassword.set(true);
        DialogManager.getInstance().showSwitchAccountDialog(activity);
        Dialog withPassword = shown();
        click(root(withPassword), "Switch account");
        assertFalse(withPassword.isShowing());
        assertTrue(shown() instanceof LoginDialog);
    }

    @Test
    public void forgottenPasswordIsMailedToTheBoundAddressOnly() {
        DialogManager.getInstance().showLoginDialog(activity);
        click(root(shown()), "Forgot password?");
        Dialog forgot = shown();
        assertTrue(forgot instanceof ForgetPasswordDialog);
        click(root(forgot), "Send");
        // An empty address and then a malformed one are refused in the dialog, without a server
        // call.
        assertEquals(string(R.string.change_password_email_empty), toast());
        type(root(forgot), "E-mail", "robin.example");
        click(root(forgot), "Send");
        assertEquals(string(R.string.bind_email_pattern_error), toast());
        type(root(forgot), "E-mail", "robin@example.com");
        click(root(forgot), "Send");
        // A well-formed address that no account has bound is refused by the server.
        await(() -> string(R.string.change_password_email_not_bind).equals(toast()));

        // Binds the address through the web API: it sends a code, reads it from the server's last
        // mail to that address, and binds with it.
        newAccount();
        call(listener -> UserWebApi.sendEmailCode(activity, "robin@example.com", listener));
        EmailBindForm form = new EmailBindForm();
        form.setEmail("robin@example.com");
        form.setVerifyCode(server.lastMail("robin@example.com"));
        call(listener -> UserWebApi.bindOrUnbindEmail(activity, "email.bind", form, listener));
        // Keeps the last mail so the check below can tell whether another mail was sent.
        String code = server.lastMail("robin@example.com");

        click(root(forgot), "Send");
        await(() -> string(R.string.change_password_email_success).equals(toast()));
        assertNotNull(server.lastMail("robin@example.com"));
        // A different last mail shows the forgotten-password request mailed the address again.
        assertNotEquals(code, server.lastMail("robin@example.com"));
        // The dialog stays open after a successful send.
        assertTrue(forgot.isShowing());
    }
}
