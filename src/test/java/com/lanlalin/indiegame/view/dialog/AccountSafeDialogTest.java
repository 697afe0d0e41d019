/*
 * Drives the account-safety screen end to end. Each test creates an account through newAccount,
 * opens the screen the way DialogManager does, then types into fields and clicks buttons found by
 * their hint or text, checking the toast of each step and the shared AccountViewModel afterwards.
 * Checks the screen makes by itself read the toast at once, while steps that reach the server poll
 * with await. The controller field keeps the latest opened screen so a test can rebuild it from
 * saved state.
 */
package com.lanlalin.indiegame.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;

import com.lanlalin.common.entity.AuthTokenResponse;
import com.lanlalin.greendao.entity.User;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.entity.LoginRegisterAccountForm;
import com.lanlalin.indiegame.model.AccountViewModel;
import com.lanlalin.indiegame.utils.DialogManager;
import com.lanlalin.indiegame.view.dialog.account.AccountSafeDialog;
import com.lanlalin.indiegame.web.UserWebApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Set and change password, bind and unbind e-mail: the account-safety screen (an activity
 * with three tabs) as the settings menu opens it, against the game-server stand-in.
 */
public class AccountSafeDialogTest extends DialogTestBase {

    /**
     * Replaced on every open, so it always refers to the screen opened last; recreate in the
     * e-mail test depends on that.
     */
    private ActivityController<AccountSafeDialog> controller;

    /** Opens the screen as DialogManager does and returns its window's views. */
    private AccountSafeDialog open() {
        // openAccountSafe only starts an activity from the host activity; the started intent is
        // taken from Robolectric's record and built with setup, which runs create, start and
        // resume.
        DialogManager.getInstance().openAccountSafe(activity);
        controller = Robolectric.buildActivity(AccountSafeDialog.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        AccountSafeDialog screen = controller.get();
        // Runs the main-looper work already queued, such as binding updates, before the caller
        // searches the views.
        idle();
        return screen;
    }

    private static View root(AccountSafeDialog screen) {
        // The screen is an activity, so view lookups start from its window's decor view.
        return screen.getWindow().getDecorView();
    }

    @Test
    public void passwordTabSetsAPasswordThenChangesIt() {
        AuthTokenResponse account = newAccount();
        AccountSafeDialog screen = open();
        // Asserts that the screen shows the new account's user id.
        find(root(screen), String.valueOf(account.getUserId()));
        click(root(screen), string(R.string.account_safe_set_password));
        // An empty form is refused without a server call, so the toast is read at once.
        assertEquals(string(R.string.account_confirm_password_empty), toast());
        type(root(screen), "Password", "secret1");
        type(root(screen), "Repeat password", "secret2");
        click(root(screen), string(R.string.account_safe_set_password));
        // Mismatched passwords are also refused locally.
        assertEquals(string(R.string.account_password_not_compare), toast());
        type(root(screen), "Repeat password", "secret1");
        click(root(screen), string(R.string.account_safe_set_password));
        // The matching password goes to the server, so the test polls until the success toast
        // appears.
        await(() -> string(R.string.account_password_set_password_success).equals(toast()));
        assertTrue(AccountViewModel.getInstance().hasPassword.get());

        // With a password the tab shows the change form.
        type(root(screen), "Old password", "secret9");
        type(root(screen), "New password", "secret3");
        type(root(screen), "Repeat new password", "secret3");
        click(root(screen), "Change password");
        await(() -> string(R.string.change_password_wrong).equals(toast()));
        // Only the old password is retyped; the new and repeat fields keep their earlier text.
        type(root(screen), "Old password", "secret1");
        click(root(screen), "Change password");
        // A successful change finishes the screen.
        await(screen::isFinishing);
        assertEquals(string(R.string.change_password_success), toast());

        // Logs in over the web API with the changed password; call throws on any error answer, so
        // the test fails unless the server took the change.
        LoginRegisterAccountForm form = new LoginRegisterAccountForm(activity);
        form.setUid(String.valueOf(account.getUserId()));
        form.setPassword("secret3");
        DialogTestBase.<User>call(listener -> UserWebApi.login(activity, form, listener));
    }

    @Test
    public void emailTabBindsWithTheMailedCodeAndUnbinds() {
        newAccount();
        AccountSafeDialog screen = open();
        click(root(screen), string(R.string.label_tab_third_part));
        assertTrue(screen.findViewById(R.id.clGoogle).isShown());
        // rebuilt from its saved state, the screen switches the tabs it restored
        screen = controller.recreate().get();
        idle();
        click(root(screen), "E-mail");
        // The tabs' frame: the password tab's label also reads "Bind" while no e-mail is bound.
        View tab = screen.findViewById(R.id.flAccountSafe);
        // Switching to the e-mail tab hides the Google row that the third-party tab showed.
        assertFalse(screen.findViewById(R.id.clGoogle).isShown());
        type(tab, "E-mail", "robin@example.org");
        click(tab, "Bind");
        // Binding without a code is refused locally, so no wait is needed.
        assertEquals(string(R.string.bind_phone_code_is_empty), toast());
        click(tab, string(R.string.send_verification_code));
        await(() -> string(R.string.bind_phone_code_send_success).equals(toast()));
        // The send button stays off while its countdown runs.
        assertTrue(first(tab, Button.class, button -> !button.isEnabled()) != null);
        // Appending a digit to the last mailed code makes it wrong, which the server rejects with
        // bind_phone_code_error.
        type(tab, "Code", server.lastMail("robin@example.org") + "0");
        click(tab, "Bind");
        await(() -> string(R.string.bind_phone_code_error).equals(toast()));
        type(tab, "Code", server.lastMail("robin@example.org"));
        click(tab, "Bind");
        // A correct code finishes the screen and stores the address in the account model.
        await(screen::isFinishing);
        assertEquals(string(R.string.bind_phone_bind_success), toast());
        assertEquals("robin@example.org", AccountViewModel.getInstance().email.get());

        // A fresh open replaces controller; its e-mail tab now shows the bound address and offers
        // Unbind.
        AccountSafeDialog again = open();
        click(root(again), "E-mail");
        find(root(again), "robin@example.org");
        click(again.findViewById(R.id.flAccountSafe), "Unbind");
        await(again::isFinishing);
        assertEquals(string(R.string.bind_phone_unbind_success), toast());
        // After unbinding the model holds an empty string, not null.
        assertEquals("", AccountViewModel.getInstance().email.get());
    }
}
