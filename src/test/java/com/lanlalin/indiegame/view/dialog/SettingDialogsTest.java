/*
 * Opens each settings entry through DialogManager and checks which dialog, activity start or page
 * message follows, then checks the rating prompt, the tip dialogs and the loading dialog the same
 * way. Page changes are seen by registering for the change-main-page token and recording each
 * posted Integer. Activity starts are read from Robolectric's shadow of the activity. Whether
 * switching account warns first depends on AccountViewModel.hasPassword, which the first test sets
 * to true part way through, so every switch before that point meets the no-password warning.
 */
package com.lanlalin.indiegame.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;

import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.utils.SharedUtils;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.model.AccountViewModel;
import com.lanlalin.indiegame.utils.DialogManager;
import com.lanlalin.indiegame.view.dialog.account.AccountSafeDialog;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The settings menu and the dialogs it opens (about, clear-cache confirm, switch-account
 * warning), the rating prompt, the notice and the loading dialog, opened as the program opens them.
 */
public class SettingDialogsTest extends DialogTestBase {

    @Test
    public void settingsOpenAboutClearCacheAndWarnBeforeSwitchingWithoutPassword() {
        DialogManager.getInstance().showSettingDialog(activity);
        click(root(shown()), "About");
        Dialog about = shown();
        assertTrue(about instanceof AboutDialog);
        find(root(about), "About Sky Wars");
        find(root(about), "Version 1.1.2 build 33");
        find(root(about), string(R.string.about_game_code, 0L));
        click(root(about), "Close");
        assertFalse(about.isShowing());

        DialogManager.getInstance().showSettingDialog(activity);
        click(root(shown()), "Clear cache");
        Dialog confirm = shown();
        find(root(confirm), "Clear all cached data?");
        click(root(confirm), "OK");
        assertFalse(confirm.isShowing());
        // The expected toast is the success text followed by the digit 0. It arrives later, so it
        // is awaited.
        String cleared = string(R.string.clear_cache_success) + 0;
        await(() -> cleared.equals(toast()));

        List<Integer> pages = new ArrayList<>();
        Messenger.getDefault().register(this, "token.change.main.page", Integer.class, pages::add);
        DialogManager.getInstance().showSettingDialog(activity);
        Dialog settings = shown();
        click(root(settings), "Switch account");
        // The settings menu closes before the warning opens, so shown() now returns the warning.
        assertFalse(settings.isShowing());
        Dialog warning = shown();
        find(root(warning), string(R.string.account_no_password));
        click(root(warning), "Switch anyway");
        // Switch anyway posts page 2 under the change-main-page token.
        assertEquals("[2]", pages.toString());

        DialogManager.getInstance().showSettingDialog(activity);
        click(root(shown()), "Switch account");
        click(root(shown()), "Set password");
        // Set password starts AccountSafeDialog as an activity and posts no page change, so the
        // list still holds one entry.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AccountSafeDialog.class.getName(), started.getComponent().getClassName());
        assertEquals("[2]", pages.toString());

        // With a password set, switching posts page 2 again at once and opens no warning, so the
        // latest shown dialog is still this settings menu.
        AccountViewModel.getInstance().hasPassword.set(true);
        DialogManager.getInstance().showSettingDialog(activity);
        Dialog withPassword = shown();
        click(root(withPassword), "Switch account");
        assertEquals("[2, 2]", pages.toString());
        assertTrue(shown() == withPassword);

        DialogManager.getInstance().showSettingDialog(activity);
        click(root(shown()), "Account safety");
        // Account safety starts the same activity directly, with no warning in between.
        assertEquals(AccountSafeDialog.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Messenger.getDefault().unregister(this);
    }

    @Test
    public void ratingCancelOnlyClosesAndRateOpensTheStore() {
        // One day in milliseconds: 24 * 3600 * 1000 = 86,400,000.
        long day = 24L * 3600 * 1000;
        // The first-prompt time is put two days in the past before the prompt is asked for, and
        // the test relies on this to get a RatingDialog.
        SharedUtils.putLong(activity, "first.day.five.stars", System.currentTimeMillis() - 2 * day);
        DialogManager.getInstance().showFiveStarDialog(activity);
        Dialog rating = shown();
        assertTrue(rating instanceof RatingDialog);
        click(root(rating), "Cancel");
        assertFalse(rating.isShowing());
        // Cancel starts no activity at all.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The second-prompt key is backdated the same way, and a new dialog instance is shown
        // rather than the cancelled one.
        SharedUtils.putLong(activity, "second.day.five.stars", System.currentTimeMillis() - 2 * day);
        DialogManager.getInstance().showFiveStarDialog(activity);
        Dialog again = shown();
        assertTrue(again != rating);
        click(root(again), "Rate us");
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Rate us starts an ACTION_VIEW intent aimed at the store page and closes the dialog.
        assertTrue(store.getDataString().contains("play.google.com"));
        assertFalse(again.isShowing());
    }

    @Test
    public void noticeRunsItsListenerAndLoadingAnimatesUntilDismissed() {
        List<String> clicks = new ArrayList<>();
        // OK runs the passed listener exactly once and closes the notice.
        DialogManager.getInstance().showTipDialog(activity, "Update", "A new version is out", () -> clicks.add("ok"));
        Dialog notice = shown();
        find(root(notice), "Update");
        find(root(notice), "A new version is out");
        click(root(notice), "OK");
        assertEquals("[ok]", clicks.toString());
        assertFalse(notice.isShowing());

        // The persistent tip gets a null listener, since only its reaction to back is checked
        // here.
        DialogManager.getInstance().showPersistentTipDialog(activity, "Update", "Required", "Update", null);
        Dialog persistent = shown();
        // The back presses are timed on the uptime clock, which starts near 0 here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // One back press after two seconds of idle time leaves the dialog showing and only toasts
        // the exit hint.
        persistent.onBackPressed();
        assertTrue(persistent.isShowing());
        assertEquals(string(R.string.exit), toast());

        DialogManager.getInstance().showLoadingDialog(activity);
        Dialog loading = shown();
        // A second showLoadingDialog while one is showing reuses it instead of stacking another.
        DialogManager.getInstance().showLoadingDialog(activity);
        assertTrue(shown() == loading);
        // The spinner is the AnimationDrawable background of ivLoading. It runs while the dialog
        // is shown and stops once dismissLoadingDialog closes it.
        AnimationDrawable animation = (AnimationDrawable) loading.findViewById(R.id.ivLoading).getBackground();
        assertTrue(animation.isRunning());
        DialogManager.getInstance().dismissLoadingDialog();
        assertFalse(loading.isShowing());
        assertFalse(animation.isRunning());
    }
}
