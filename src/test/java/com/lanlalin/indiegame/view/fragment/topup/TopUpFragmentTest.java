/*
 * Opens TopUpFragment through FragmentNavigator from a starter activity, builds the
 * TemplateLandActivity from the recorded intent, and reads the page through the activity layout's
 * data binding. One test waits for the server's four products, checks the first row's price and
 * icon, loads the app config and opens the purchase dialog until pay channels arrive. The other
 * runs with the server down and waits for the empty text. starter and controller are set by open()
 * and then used by the test that called it.
 */
package com.lanlalin.indiegame.view.fragment.topup;

import static com.lanlalin.indiegame.ScreenTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.ScreenTests;
import com.lanlalin.indiegame.databinding.ItemTopUpBinding;
import com.lanlalin.indiegame.databinding.TemplateLandActivityBinding;
import com.lanlalin.indiegame.entity.AppInfoCenter;
import com.lanlalin.indiegame.utils.FragmentNavigator;
import com.lanlalin.indiegame.view.activity.main.DataLoader;
import com.lanlalin.indiegame.view.activity.template.TemplateLandActivity;
import com.lanlalin.indiegame.view.dialog.topup.TopUpDialog;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The top-up list: the top-up screen as the main page opens it lists the server's products with
 * their pictures, and a product opens its purchase dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class TopUpFragmentTest {

    @BeforeClass
    public static void startServer() throws IOException {
        ScreenTests.startServer();
    }

    /**
     * Set by each open() call. Each test destroys controller itself.
     */
    private RxAppCompatActivity starter;
    private ActivityController<TemplateLandActivity> controller;

    /** The top-up screen as the main page opens it. */
    private TemplateLandActivityBinding open() {
        starter = Robolectric.buildActivity(RxAppCompatActivity.class).setup().get();
        // The title passed here is the one the screen's title text shows.
        FragmentNavigator.openFragment(starter, TopUpFragment.class, null, starter.getString(R.string.top_up_bcube));
        controller = Robolectric.buildActivity(TemplateLandActivity.class,
                shadowOf(starter).getNextStartedActivity()).setup();
        // The first child of android.R.id.content is the root of the activity layout, which holds
        // the generated binding.
        return DataBindingUtil.getBinding(
                ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void listsProductsAndOpensOne() {
        ScreenTests.newAccount();
        TemplateLandActivityBinding page = open();
        assertEquals(starter.getString(R.string.top_up_bcube), page.titleText.getText().toString());

        RecyclerView list = (RecyclerView) ScreenTests.rows(page.templateLandContainer);
        // The adapter fills only after the reply, and the first row's holder exists only after
        // layout, so both are awaited.
        await(() -> list.getAdapter().getItemCount() == 4 && list.findViewHolderForAdapterPosition(0) != null);
        ItemTopUpBinding first = DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("0.99", first.price.getText().toString());
        assertNotNull(first.icon.getDrawable());

        // the app's settings, as the start-up loads them, decide the purchase dialog's pay channels
        new DataLoader().loadAppConfig(starter);
        // The config is awaited so that it is in AppInfoCenter before the purchase dialog opens.
        await(() -> AppInfoCenter.getInstance().getAppConfig() != null);
        // a locale with no region has its pay channels too
        Locale.setDefault(Locale.ENGLISH);
        first.button.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof TopUpDialog);
        TopUpDialog dialog = (TopUpDialog) ShadowDialog.getLatestDialog();
        // Pay channels load after the dialog opens, so their list is awaited.
        await(() -> dialog.payChannelList.getData().size() > 0);
        controller.destroy();
    }

    @Test
    public void failedLoadEndsInTheEmptyText() throws IOException {
        ScreenTests.newAccount();
        // open() runs inside whileServerDown so that the product request fails.
        ScreenTests.whileServerDown(() -> {
            TemplateLandActivityBinding page = open();
            ArrayList<View> empty = new ArrayList<>();
            await(() -> {
                // findViewsWithText appends, so matches from earlier polls pile up in the list,
                // and get(0) is the first one found.
                page.getRoot().findViewsWithText(empty, starter.getString(R.string.not_goods), View.FIND_VIEWS_WITH_TEXT);
                return !empty.isEmpty() && empty.get(0).isShown();
            });
            controller.destroy();
        });
    }
}
