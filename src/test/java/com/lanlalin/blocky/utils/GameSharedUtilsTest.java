/*
 * Checks that account data the app saved as Gson JSON under "account.info" in the "account"
 * preferences is read by GameAccountCenter.getAccountInfo into the shared GameAccountCenter
 * instance, whose observable fields are then read through newInstance.
 */
package com.lanlalin.blocky.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.lanlalin.gameblocky.entity.GameAccountCenter;
import com.lanlalin.indiegame.model.AccountViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameSharedUtilsTest {

    @After
    public void tearDown() {
        // The center is a shared instance, so it is reset to keep this account out of later tests.
        GameAccountCenter.setInstance(null);
    }

    @Test
    public void accountSavedByTheAppFillsTheGameAccount() {
        AccountViewModel account = new AccountViewModel();
        account.setUserId(7);
        account.setAccount("token-7");
        account.setNickName("neo");
        account.setLoggedIn(true);
        account.setDiamonds(12);
        // stored as AccountViewModel.saveAccount stores it
        RuntimeEnvironment.getApplication().getSharedPreferences("account", Context.MODE_PRIVATE).edit()
                .putString("account.info", new Gson().toJson(account)).commit();

        GameAccountCenter.getAccountInfo();

        // The values are read through newInstance, so the test holds only if newInstance returns
        // the center that getAccountInfo filled.
        GameAccountCenter center = GameAccountCenter.newInstance();
        // Unboxing to long compares numbers, so the check does not depend on which boxed type the
        // field holds.
        assertEquals(7L, (long) center.userId.get());
        assertEquals("token-7", center.token.get());
        assertEquals("neo", center.nickName.get());
        assertTrue(center.login.get());
        assertEquals(12L, (long) center.diamonds.get());
    }
}
