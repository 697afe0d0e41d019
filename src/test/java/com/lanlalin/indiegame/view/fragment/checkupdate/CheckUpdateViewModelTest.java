/*
 * Builds CheckUpdateViewModel on a test activity, with LatestVersion and AppConfig set through
 * AppInfoCenter, then answers the dialog it shows. It checks the store intent, the main-page
 * message and the res.version file in the private resources folder, which appears once a resource
 * copy has finished. setUp gives each test a fresh AccountViewModel and account, turns the
 * library-update flag off and clears the resource check. It also registers for page changes and
 * adds a resolve target for http VIEW intents. Tests delete res.version between steps so each
 * check starts with no finished copy.
 */
package com.lanlalin.indiegame.view.fragment.checkupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Process;
import android.view.View;

import com.google.gson.Gson;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.entity.AppConfig;
import com.lanlalin.indiegame.entity.AppInfoCenter;
import com.lanlalin.indiegame.entity.LatestVersion;
import com.lanlalin.indiegame.model.AccountViewModel;
import com.lanlalin.indiegame.ScreenTests;
import com.lanlalin.indiegame.view.dialog.DialogTestBase;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

/**
 * The update check as the check page runs it: an optional update goes on either way, a forced
 * one only opens the store; a resource update is downloaded and unpacked by the next copy; a copy
 * that fails its MD5 check ends in a dialog that exits.
 */
public class CheckUpdateViewModelTest extends DialogTestBase {

    /**
     * Pages posted under the change-main-page token. The tests wait for 1 to appear as the sign
     * that the check moved on.
     */
    private final List<Integer> pages = new ArrayList<>();

    /** A host whose resources folder can't be made, so the copied libraries never match. */
    public static class NoStorageActivity extends RxAppCompatActivity {
        @Override
        public File getDir(String name, int mode) {
            File blocker = new File(getCacheDir(), "blocker");
            try {
                blocker.createNewFile();
            } catch (java.io.IOException e) {
                // Without the blocker the folder could be made, so the test stops here instead.
                throw new AssertionError(e);
            }
            return "resources".equals(name) ? new File(blocker, name) : super.getDir(name, mode);
        }
    }

    @Before
    public void setUp() {
        AccountViewModel.setInstance(new AccountViewModel());
        ScreenTests.newAccount();
        // The library-update flag is off for every test except the resource-update one, which
        // turns it on itself.
        AppInfoCenter.getInstance().setAppConfig(new Gson().fromJson("{\"isOpenUpdateSO\":false}", AppConfig.class));
        AppInfoCenter.getInstance().setResCheckEntity(null);
        Messenger.getDefault().register(this, "token.change.main.page", Integer.class, pages::add);
        // a browser, so that the store page can open
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://")), browser);
    }

    @After
    public void tearDown() {
        Messenger.getDefault().unregister(this);
    }

    /**
     * Parses the JSON into the LatestVersion the view model reads, so each test sets only the
     * fields it cares about.
     */
    private static void latestVersion(String json) {
        AppInfoCenter.getInstance().setLatestVersion(new Gson().fromJson(json, LatestVersion.class));
    }

    private File resourceVersion() {
        return new File(activity.getDir("resources", Context.MODE_PRIVATE), "res.version");
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void optionalUpdateGoesOnEitherWayForcedOneOnlyOpensTheStore() throws InterruptedException {
        // newVersionCode 34 with an empty forced-version list brings up the optional update
        // prompt.
        latestVersion("{\"newVersionCode\":34,\"needTobeForceUpdateVersions\":[]}");
        new CheckUpdateViewModel(activity);
        View dialog = root(shown());
        find(dialog, string(R.string.check_update));
        // Cancel starts nothing, yet the check still goes on to page 1 and finishes the resource
        // copy.
        click(dialog, string(R.string.cancel));
        assertNull(nextStarted());
        await(() -> pages.contains(1));
        assertTrue(resourceVersion().isFile());

        resourceVersion().delete();
        new CheckUpdateViewModel(activity);
        // Sure opens the store page for this package, and the copy still finishes.
        click(root(shown()), string(R.string.sure));
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()),
                nextStarted().getData());
        await(resourceVersion()::isFile);

        resourceVersion().delete();
        // smallerThanVersion 34 turns the prompt into the forced one, whose only button opens the
        // store.
        latestVersion("{\"newVersionCode\":34,\"smallerThanVersion\":34}");
        new CheckUpdateViewModel(activity);
        click(root(shown()), string(R.string.check_update_force));
        assertNotNull(nextStarted());
        // The wait and idle give any background copy time to run. The missing res.version then
        // shows that the forced path never copied.
        Thread.sleep(1000);
        idle();
        assertFalse(resourceVersion().exists());
    }

    @Test
    public void resourceUpdateIsDownloadedThenUnpackedByTheNextCopy() throws Exception {
        latestVersion("{\"newVersionCode\":1}");
        // With the library-update flag on and storage permissions granted, the view model
        // downloads updateRes.tar.gz into the private download folder.
        AppInfoCenter.getInstance().setAppConfig(new Gson().fromJson("{\"isOpenUpdateSO\":true}", AppConfig.class));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        CheckUpdateViewModel viewModel = new CheckUpdateViewModel(activity);
        File archive = new File(activity.getDir("download", Context.MODE_PRIVATE), "updateRes.tar.gz");
        await(archive::isFile);
        // The download ends with progressText at 100% and the success message shown.
        await(() -> "100%".equals(viewModel.progressText.get()));
        find(root(shown()), string(R.string.checking_so_update_success));

        // The copy-resource message starts the next copy, which unpacks the archive, removes it
        // and posts page 1. The unpacked engineVersion.json must then hold exactly the JSON shown.
        Messenger.getDefault().sendNoMsg("token.copy.resource");
        await(() -> !archive.exists() && pages.contains(1));
        File engineVersion = new File(activity.getDir("resources", Context.MODE_PRIVATE), "Media/engineVersion.json");
        assertEquals("{\"engineVersion\":2}", new String(Files.readAllBytes(engineVersion.toPath()), "UTF-8"));
    }

    @Test
    public void copyThatFailsItsMd5CheckExits() {
        latestVersion("{\"newVersionCode\":1}");
        // A NoStorageActivity host makes the resources folder impossible to create, so the copy
        // ends in the MD5 failure dialog.
        RxAppCompatActivity host = Robolectric.buildActivity(NoStorageActivity.class).setup().get();
        new CheckUpdateViewModel(host);
        // idle runs on each poll, so the dialog is checked again after each pass.
        await(() -> {
            idle();
            return org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                    && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing();
        });
        View dialog = root(shown());
        find(dialog, string(R.string.copy_md5_failed));
        // The process is killed only when Sure is pressed, not when the dialog first shows.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        click(dialog, string(R.string.sure));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
