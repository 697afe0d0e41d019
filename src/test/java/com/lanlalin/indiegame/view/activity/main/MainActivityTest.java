package com.lanlalin.indiegame.view.activity.main;

import static com.lanlalin.indiegame.ScreenTests.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.lanlalin.indiegame.ScreenTests;
import com.lanlalin.indiegame.databinding.ActivityMainBinding;
import com.lanlalin.indiegame.model.AccountViewModel;

import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The launcher screen: its layout and view model, the splash, update-check and start pages bound
 * in it, the splash shown first and then the update check.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        ScreenTests.startServer();
    }

    @Test
    public void showsTheSplashThenTheUpdateCheck() {
        ScreenTests.newAccount();
        AccountViewModel.getInstance().nickName.set("Tester");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ActivityMainBinding binding = DataBindingUtil.getBinding(
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertNotNull(binding);
        FragmentManager fragments = activity.getSupportFragmentManager();
        await(() -> fragments.findFragmentByTag("PropagandaFragment") != null);
        for (String page : new String[]{"PropagandaFragment", "CheckUpdateFragment", "StartGameFragment"}) {
            assertNotNull(page, DataBindingUtil.getBinding(fragments.findFragmentByTag(page).getView()));
        }
        assertTrue(fragments.findFragmentByTag("PropagandaFragment").isVisible());
        assertFalse(fragments.findFragmentByTag("StartGameFragment").isVisible());

        // the splash hands on to the update check by itself
        await(() -> fragments.findFragmentByTag("CheckUpdateFragment").isVisible());
        assertFalse(fragments.findFragmentByTag("PropagandaFragment").isVisible());
        controller.destroy();
    }
}
