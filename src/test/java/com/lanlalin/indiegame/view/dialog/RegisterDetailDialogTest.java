/*
 * Drives the profile dialog that DialogManager shows, first through each validation refusal and
 * then to a successful submit, and finally tries the same nickname again on a second fresh
 * account. Every sex value posted under the detail-sex message token is recorded, so the list
 * shows how many submits got through. The dialog, its views and the toasts are reached through
 * helpers inherited from DialogTestBase.
 */
package com.lanlalin.indiegame.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ImageButton;

import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.model.AccountViewModel;
import com.lanlalin.indiegame.utils.DialogManager;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The profile dialog a visitor gets on the main page (nickname, random name, gender).
 */
public class RegisterDetailDialogTest extends DialogTestBase {

    @Test
    public void profileNeedsANicknameOfSixAndAGenderAndRefusesATakenName() {
        newAccount();
        // Collects each Integer posted under the sex token. It stays at one entry only if the
        // later, refused submit posts nothing.
        List<Integer> sexes = new ArrayList<>();
        Messenger.getDefault().register(this, "token.register.detail.sex", Integer.class, sexes::add);
        DialogManager.getInstance().showInfoDialog(activity);
        Dialog profile = shown();
        click(root(profile), "Submit");
        assertEquals(string(R.string.account_nick_name_empty), toast());
        type(root(profile), "Nickname", "Robin");
        click(root(profile), "Submit");
        assertEquals(string(R.string.account_nickname_less_6), toast());

        // The first ImageButton in the dialog is taken as the random-name button, and the name
        // field is read only after idle, so the generated name is already in place.
        first(root(profile), ImageButton.class, view -> true).performClick();
        idle();
        String random = first(root(profile), EditText.class, view -> true).getText().toString();
        // The random name must itself pass the six-character rule, or the next submit would stop
        // at the length toast instead of the gender one.
        assertTrue(random, random.length() >= 6);
        click(root(profile), "Submit");
        assertEquals(string(R.string.account_sex_empty), toast());

        // Back does not close the profile dialog, so it can't be skipped without a valid profile.
        profile.onBackPressed();
        assertTrue(profile.isShowing());
        click(root(profile), "Male");
        click(root(profile), "Submit");
        await(() -> !profile.isShowing());
        assertEquals(string(R.string.account_register_success), toast());
        // Male was posted as 1, and exactly once.
        assertEquals("[1]", sexes.toString());
        assertEquals(random, AccountViewModel.getInstance().nickName.get());

        // A second fresh account asks for the name already taken. The refusal comes back from the
        // server later, so the toast is awaited rather than read at once.
        newAccount();
        DialogManager.getInstance().showInfoDialog(activity);
        Dialog taken = shown();
        type(root(taken), "Nickname", random);
        click(root(taken), "Female");
        click(root(taken), "Submit");
        await(() -> string(R.string.account_nickname_exist).equals(toast()));
        assertTrue(taken.isShowing());
        // No second sex value was posted, so the refused submit sent nothing under the sex token.
        assertFalse(sexes.size() > 1);
        Messenger.getDefault().unregister(this);
    }
}
