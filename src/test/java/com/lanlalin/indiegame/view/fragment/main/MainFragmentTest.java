/*
 * Opens MainFragment the way FragmentNavigator does: a starter activity asks for the fragment, and
 * the intent it records builds a TemplateLandActivity whose container holds the fragment. Each
 * page controller is kept so that @After can destroy them all. open() returns the fragment's data
 * binding, which gives the tests its views and its presenter. The server is started once for the
 * class. The first test shows that a fresh account, before a nickname is set, is met by the
 * profile dialog.
 */
package com.lanlalin.indiegame.view.fragment.main;

import static com.lanlalin.indiegame.ScreenTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.ScreenTests;
import com.lanlalin.indiegame.databinding.FragmentMainBinding;
import com.lanlalin.indiegame.model.AccountViewModel;
import com.lanlalin.indiegame.utils.FragmentNavigator;
import com.lanlalin.indiegame.view.activity.dress.DressActivity;
import com.lanlalin.indiegame.view.activity.inbox.InboxActivity;
import com.lanlalin.indiegame.view.activity.shop.ShopActivity;
import com.lanlalin.indiegame.view.activity.template.TemplateLandActivity;
import com.lanlalin.indiegame.view.dialog.BannerDialog;
import com.lanlalin.indiegame.view.dialog.LoadingDialog;
import com.lanlalin.indiegame.view.dialog.SettingDialog;
import com.lanlalin.indiegame.view.dialog.detail.RegisterDetailDialog;
import com.lanlalin.indiegame.view.fragment.topup.TopUpFragment;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The main page against the game-server stand-in, on the screen FragmentNavigator
 * opens for a fragment.
 */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    /**
     * Every TemplateLandActivity built by open() is kept here and destroyed after each test, and
     * one test may call open() more than once.
     */
    private final ArrayList<ActivityController<TemplateLandActivity>> pages = new ArrayList<>();
    /**
     * The most recently opened page. withText and startedBy read from it, so they always refer to
     * the last open().
     */
    private TemplateLandActivity activity;

    @BeforeClass
    public static void startServer() throws IOException {
        ScreenTests.startServer();
    }

    @After
    public void close() {
        for (ActivityController<TemplateLandActivity> page : pages) {
            page.destroy();
        }
    }

    private FragmentMainBinding open() {
        // The starter only records the intent that openFragment sends, so that intent is passed to
        // buildActivity by hand.
        RxAppCompatActivity starter = Robolectric.buildActivity(RxAppCompatActivity.class).setup().get();
        FragmentNavigator.openFragment(starter, MainFragment.class, null, "main");
        ActivityController<TemplateLandActivity> page = Robolectric.buildActivity(TemplateLandActivity.class,
                shadowOf(starter).getNextStartedActivity()).setup();
        pages.add(page);
        activity = page.get();
        // The fragment's root view in flTemplateLandContainer carries the generated binding.
        return DataBindingUtil.getBinding(activity.getSupportFragmentManager()
                .findFragmentById(R.id.flTemplateLandContainer).getView());
    }

    private View withText(FragmentMainBinding binding, int text) {
        ArrayList<View> found = new ArrayList<>();
        binding.getRoot().findViewsWithText(found, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
        // Returns the first match. If the text is absent, get(0) throws IndexOutOfBoundsException
        // and the test fails.
        return found.get(0);
    }

    /**
     * Clicks the view and returns the next recorded start, or null if the click started nothing.
     */
    private Intent startedBy(View entry) {
        entry.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsTheAccountBalanceAndMailBadgeAndOpensTheEntries() {
        ScreenTests.newAccount();

        // a visitor is asked for a nickname first
        open();
        // Opening the page for a fresh account leaves the profile dialog as the latest dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof RegisterDetailDialog);

        AccountViewModel.getInstance().nickName.set("Tester");
        AccountViewModel.getInstance().sex.set(2);
        // A second page is opened after nickname and sex are set. The balance and the mail badge
        // both come from the server, so they are awaited together.
        FragmentMainBinding binding = open();
        await(() -> "100".equals(binding.diamondsText.getText().toString())
                && binding.newMailText.getVisibility() == View.VISIBLE);
        // the avatar preview takes the account's sex once it is ready
        MainViewModel presenter = ReflectionHelpers.getField(binding, "mainPresenter");
        // The presenter, glView's mRenderer and its mSex are reached by reflection. Sex 2 reaches
        // the renderer later, hence the await.
        Object preview = ReflectionHelpers.getField(presenter.glView, "mRenderer");
        await(() -> (int) ReflectionHelpers.getField(preview, "mSex") == 2);
        assertEquals("Tester", binding.nameText.getText().toString());
        assertEquals(String.valueOf(AccountViewModel.getInstance().userId.get()), binding.idText.getText().toString());
        // The gold balance is checked on the model, not on a view.
        assertEquals(1000L, (long) AccountViewModel.getInstance().golds.get());

        assertEquals(InboxActivity.class.getName(), startedBy(binding.mailImage).getComponent().getClassName());
        assertEquals(DressActivity.class.getName(), startedBy(withText(binding, R.string.label_dress_up)).getComponent().getClassName());
        assertEquals(ShopActivity.class.getName(), startedBy(binding.shopImage).getComponent().getClassName());
        // Top-up also opens through FragmentNavigator, so its intent names TopUpFragment in
        // EXTRA_FRAGMENT rather than naming its own activity.
        assertEquals(TopUpFragment.class.getName(), startedBy(withText(binding, R.string.label_top_up_add))
                .getStringExtra(TemplateLandActivity.EXTRA_FRAGMENT));
        binding.setupImage.performClick();
        // Settings opens a dialog, not an activity.
        assertTrue(ShadowDialog.getLatestDialog() instanceof SettingDialog);
    }

    @Test
    public void moreGamesShowsTheServersBannersThenTheSavedOnes() {
        ScreenTests.newAccount();
        AccountViewModel.getInstance().nickName.set("Tester");
        FragmentMainBinding binding = open();

        // nothing saved yet: the dialog comes with the answer
        binding.moreButton.performClick();
        // The first dialog appears only after the reply arrives, so it is awaited; the server's
        // reply gives two banner URLs.
        await(() -> ShadowDialog.getLatestDialog() instanceof BannerDialog);
        BannerDialog first = (BannerDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, first.imageUrls.size());
        first.dismiss();

        // saved: shown at once, and not again when the answer comes
        binding.moreButton.performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second != first && second instanceof BannerDialog);
        assertEquals(2, ((BannerDialog) second).imageUrls.size());
        // Counts the shown dialogs before the reply lands. Afterwards, an unchanged count and the
        // same latest dialog prove that the reply opened none.
        int shown = ShadowDialog.getShownDialogs().size();
        ScreenTests.await(() -> true);
        // The comparison waits for the balance to reach 100, which gives the later reply time to
        // land.
        await(() -> AccountViewModel.getInstance().diamonds.get() == 100);
        assertSame(second, ShadowDialog.getLatestDialog());
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void playClosesItsLoadingDialogWhenTheGameCannotBeLoaded() throws IOException {
        ScreenTests.newAccount();
        AccountViewModel.getInstance().nickName.set("Tester");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        FragmentMainBinding binding = open();
        // With the server down the game can't be loaded. The loading dialog must show on click and
        // then close by itself.
        ScreenTests.whileServerDown(() -> {
            binding.startButton.performClick();
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading instanceof LoadingDialog && loading.isShowing());
            await(() -> !loading.isShowing());
        });
    }
}
