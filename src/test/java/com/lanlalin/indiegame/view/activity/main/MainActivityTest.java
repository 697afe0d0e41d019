package com.lanlalin.indiegame.view.activity.main;

import static com.lanlalin.indiegame.ScreenTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.utils.SharedUtils;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.ScreenTests;
import com.lanlalin.indiegame.databinding.ActivityMainBinding;
import com.lanlalin.indiegame.entity.AppInfoCenter;
import com.lanlalin.indiegame.model.AccountViewModel;

import java.io.File;
import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: the launcher shows the splash, then the update check, which copies the bundled
 * resources and hands on to the start page; the start-up requests reach the server and land where
 * the code keeps them. Rebuilt from saved state it runs on the restored fragments. Back once warns,
 * twice within a second exits.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        ScreenTests.startServer();
    }

    @Test
    public void startsThroughTheSplashAndTheUpdateCheckToTheStartPage() {
        // Resets the singletons so that values from earlier tests cannot pass the waits below;
        // each wait then proves that a start-up request answered.
        AccountViewModel.setInstance(new AccountViewModel());
        AppInfoCenter.getInstance().setAppConfig(null);
        AppInfoCenter.getInstance().setLatestVersion(null);
        AppInfoCenter.getInstance().setResCheckEntity(null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ActivityMainBinding binding = DataBindingUtil.getBinding(
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertNotNull(binding);
        FragmentManager fragments = activity.getSupportFragmentManager();
        // The splash is added after setup, so wait for it before checking whether it is visible.
        await(() -> fragments.findFragmentByTag("PropagandaFragment") != null);
        assertTrue(fragments.findFragmentByTag("PropagandaFragment").isVisible());
        assertFalse(fragments.findFragmentByTag("StartGameFragment").isVisible());

        // the start-up requests: the device's account, the app config, the latest version
        await(() -> AccountViewModel.getInstance().loggedIn.get());
        // A nonzero user id shows that the account answer was stored, not just flagged.
        assertNotEquals(0L, (long) AccountViewModel.getInstance().userId.get());
        await(() -> AppInfoCenter.getInstance().getAppConfig() != null
                && AppInfoCenter.getInstance().getLatestVersion() != null
                && AppInfoCenter.getInstance().getResCheckEntity() != null);

        // the splash hands on to the update check, which copies the resources, then the start page
        await(() -> fragments.findFragmentByTag("CheckUpdateFragment").isVisible());
        assertFalse(fragments.findFragmentByTag("PropagandaFragment").isVisible());
        await(() -> fragments.findFragmentByTag("StartGameFragment").isVisible());
        File resources = activity.getDir("resources", Context.MODE_PRIVATE);
        // The bundled resources are copied into the app's private "resources" directory.
        assertTrue(new File(resources, "res.version").isFile());
        assertTrue(new File(resources, "libs/armeabi-v7a/libBlockMan.so").isFile());
        // The engine version stored after the copy.
        assertEquals(1, SharedUtils.getLong(activity, "blockManEngineVersion"));

        // the main page, then the start page; rebuilt from its saved state (the process restored),
        // the screen shows the fragments it restored, from the splash on, and the main page again
        Messenger.getDefault().send(3, "token.change.main.page");
        await(() -> fragments.findFragmentByTag("MainFragment") != null
                && fragments.findFragmentByTag("MainFragment").isVisible());
        Messenger.getDefault().send(2, "token.change.main.page");
        await(() -> !fragments.findFragmentByTag("MainFragment").isVisible());
        // on a device the process ends with the activity (onDestroy kills it), and its receivers with it
        Messenger.getDefault().unregister(ReflectionHelpers.getField(activity, "viewModel"));
        // recreate() passes the saved state on, so the new activity gets the restored fragments
        // instead of new ones.
        MainActivity restored = controller.recreate().get();
        FragmentManager restoredFragments = restored.getSupportFragmentManager();
        // The restored screen starts again from the splash.
        await(() -> restoredFragments.findFragmentByTag("PropagandaFragment").isVisible());
        assertFalse(restoredFragments.findFragmentByTag("StartGameFragment").isVisible());
        Messenger.getDefault().send(3, "token.change.main.page");
        await(() -> restoredFragments.findFragmentByTag("MainFragment").isVisible());

        restored.onBackPressed();
        assertEquals(activity.getString(R.string.exit), ScreenTests.toastText());
        assertFalse(restored.isFinishing());
        // The second press follows at once, well inside the one-second window, so the activity
        // finishes.
        restored.onBackPressed();
        assertTrue(restored.isFinishing());
        controller.destroy();
        // The Messenger is process-wide, so the restored view model is unregistered and cannot
        // answer messages in later tests.
        Messenger.getDefault().unregister(ReflectionHelpers.getField(restored, "viewModel"));
    }
}
