package com.lanlalin.indiegame.view.activity.dress;

import static com.lanlalin.indiegame.ScreenTests.await;
import static com.lanlalin.indiegame.ScreenTests.toastText;
import static com.lanlalin.indiegame.ScreenTests.visibleRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.lanlalin.common.base.app.TemplateFragment;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.ScreenTests;
import com.lanlalin.indiegame.databinding.ActivityDressBinding;
import com.lanlalin.indiegame.utils.FragmentSwitcher;

import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * The dress-up screen against the game-server stand-in: the worn list and the worn parts'
 * icons, taking a part off by its icon as the screen opens, a tab's list, taking an item off and
 * putting it on by its row, taking it off by its part icon, a refused item, and a shown tab switched
 * to again with arguments.
 */
@RunWith(RobolectricTestRunner.class)
public class DressActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        // Every test class calls this; the server it starts is read back through
        // ScreenTests.server().
        ScreenTests.startServer();
    }

    @Test
    public void listsEquipAndTakeOff() {
        // A new account per test, so Mine holds the three starter items and not what an earlier
        // test left worn.
        ScreenTests.newAccount();
        ActivityController<DressActivity> controller = Robolectric.buildActivity(DressActivity.class).setup();
        DressActivity activity = controller.get();
        // The layout root is the first child of the content frame, and the binding is read back
        // from it.
        ActivityDressBinding binding = DataBindingUtil.getBinding(
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));

        // This reads the private field by name, so renaming "viewModel" fails only when the test
        // runs.
        DressViewModel viewModel = ReflectionHelpers.getField(activity, "viewModel");

        // the preview comes up; Mine: the starter shirt, trousers and cap, all worn, the cap's icon
        // under the hat's part id
        await(() -> binding.viewOverlay.getVisibility() == View.GONE);
        // Both conditions must hold before the assert: the rows and the hat icon under part id 9.
        await(() -> rowCount(binding) == 3 && viewModel.selectedItems.get(9L) != null);
        assertEquals(ScreenTests.server().getBaseUrl() + "icons/9.png", viewModel.selectedItems.get(9L));

        // the hat icon, tapped at once, takes the cap off on the server, and Mine follows
        binding.ivHat.performClick();
        // With the cap off, two rows are left and both are still worn.
        await(() -> rowCount(binding) == 2 && item(binding, 0).isSelected() && item(binding, 1).isSelected());
        assertNull(viewModel.selectedItems.get(9L));

        // Clothes: the shirt and trousers, worn, and the shoes; the shirt off and on again by its row
        binding.rbDress2.performClick();
        await(() -> rowCount(binding) == 3 && item(binding, 0).isSelected());
        item(binding, 0).performClick();
        await(() -> !item(binding, 0).isSelected());
        item(binding, 0).performClick();
        // 14 is the top's part id; the body icon clears it below.
        await(() -> item(binding, 0).isSelected() && viewModel.selectedItems.get(14L) != null);

        // the body icon takes the top off again
        binding.ivBody.performClick();
        await(() -> !item(binding, 0).isSelected() && viewModel.selectedItems.get(14L) == null);

        // Head: no VIP crown for this account, the placeholder and the cap; the server refuses the
        // placeholder
        binding.rbDress1.performClick();
        await(() -> rowCount(binding) == 2);
        item(binding, 0).performClick();
        await(() -> toastText().equals(activity.getString(R.string.user_no_dress_info)));
        // A refused item stays unselected once the toast has shown.
        assertFalse(item(binding, 0).isSelected());

        // back to Mine, a tab already added, with arguments handed over: it shows again
        TemplateFragment[] tabs = ReflectionHelpers.getField(viewModel, "tabs");
        FragmentSwitcher.switchFragment(activity, R.id.flDress, ReflectionHelpers.getField(viewModel, "currentTab"),
                tabs[0], new Bundle(), false);
        await(() -> tabs[0].isVisible());
        // The account and server stay shared, so the screen is destroyed before the next test.
        controller.destroy();
    }

    private static int rowCount(ActivityDressBinding binding) {
        ViewGroup rows = visibleRows(binding.flDress);
        // Returns -1 while no list is shown, so a wait for a row count cannot pass before the list
        // exists.
        return rows == null ? -1 : rows.getChildCount();
    }

    /** The selectable container of a row. */
    private static View item(ActivityDressBinding binding, int row) {
        // Fails with a null pointer if no list is shown; call it only after a wait on rowCount.
        return ((ViewGroup) visibleRows(binding.flDress).getChildAt(row)).getChildAt(0);
    }
}
