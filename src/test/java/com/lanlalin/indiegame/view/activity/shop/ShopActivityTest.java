package com.lanlalin.indiegame.view.activity.shop;

import static com.lanlalin.indiegame.ScreenTests.await;
import static com.lanlalin.indiegame.ScreenTests.visibleRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayMap;
import android.databinding.ObservableMap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.ScreenTests;
import com.lanlalin.indiegame.databinding.ItemShopBinding;
import com.lanlalin.indiegame.databinding.ShopActivityBinding;
import com.lanlalin.indiegame.entity.ShopDecorationInfo;
import com.lanlalin.indiegame.model.AccountViewModel;
import com.lanlalin.indiegame.view.dialog.shopcart.ShopCartDialog;
import com.lanlalin.indiegame.view.fragment.shop.ShopItemViewModel;
import com.lanlalin.indiegame.view.fragment.shop.ShopListModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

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
 * The shop against the game-server stand-in: a tab's pages, trying items on (one per part in
 * the cart), taking a part off by its icon, the cart's totals in the cart dialog, and buying.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        ScreenTests.startServer();
    }

    @Test
    public void pagesTryOnCartAndBuy() {
        ScreenTests.newAccount();
        ActivityController<ShopActivity> controller = Robolectric.buildActivity(ShopActivity.class).setup();
        ShopActivity activity = controller.get();
        ShopActivityBinding binding = DataBindingUtil.getBinding(
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));

        ShopViewModel viewModel = ReflectionHelpers.getField(activity, "viewModel");

        // Clothes: legs, feet and body, 29 items; the second page comes when the end of the first is
        // reached
        binding.dressRadio2.performClick();
        // The first page holds 20 of the tab's 29 items.
        await(() -> count(binding) == 20);
        // the tab's worn items arrive a moment later and reload the first page, which drops a second
        // page still on its way: go back and forth to the end until the second page is in
        int[] scrolls = {0};
        // Scrolling alternates between rows 19 and 0, so every pass is a real scroll; reaching row
        // 19 asks for the second page of 9 items.
        await(() -> {
            if (count(binding) == 20) {
                list(binding).scrollToPosition(scrolls[0]++ % 2 == 0 ? 19 : 0);
            }
            return count(binding) == 29;
        });
        // Back to the top, so the rows used below are near.
        list(binding).scrollToPosition(0);

        // jeans tried on: in the cart, their icon under the legs' part id; the legs icon takes them off
        row(binding, 3).performClick();
        await(() -> binding.confirmButton.isEnabled() && binding.tipLayout.getVisibility() == View.VISIBLE);
        // 12 is the legs' part id; the icon URL is built from the server's base URL.
        assertEquals(ScreenTests.server().getBaseUrl() + "icons/12.png", viewModel.imageMap.get(12L));
        binding.itemIcon3.performClick();
        // An empty decoration list means the cart is empty.
        await(() -> !row(binding, 3).isSelected() && viewModel.decorationList.isEmpty());
        assertNull(viewModel.imageMap.get(12L));

        // a red shirt (20 diamonds), then a blue one (300 gold) in its place, then the jeans (30 diamonds)
        row(binding, 8).performClick();
        row(binding, 9).performClick();
        row(binding, 3).performClick();
        binding.confirmButton.performClick();
        ShopCartDialog cart = (ShopCartDialog) ShadowDialog.getLatestDialog();
        assertEquals(30L, (long) cart.priceDiamond.get());
        assertEquals(300L, (long) cart.priceCoin.get());

        // bought: the cart empties and the jeans show as owned
        cart.submitCommand.execute();
        // 700 gold and, below, 70 diamonds left after paying 300 gold and 30 diamonds.
        await(() -> !binding.confirmButton.isEnabled() && AccountViewModel.getInstance().golds.get() == 700
                && activity.getString(R.string.already_buy).equals(price(binding, 3)));
        assertEquals(View.GONE, binding.tipLayout.getVisibility());
        assertEquals(70L, (long) AccountViewModel.getInstance().diamonds.get());

        // the blue shirt, still tried on, comes off by the body icon
        await(() -> count(binding) == 20 && row(binding, 9).isSelected());
        binding.itemIcon2.performClick();
        await(() -> !row(binding, 9).isSelected());
        // The red shirt was replaced in the cart and stays unselected.
        assertFalse(row(binding, 8).isSelected());
        controller.destroy();
    }

    @Test
    public void everyWornPartIsSelectedInItsTab() {
        ObservableMap<Long, String> triedOn = new ObservableArrayMap<>();
        // The worn resource ids are handed in; each starts with its part id (14 for the body, 12
        // for the legs).
        ShopListModel tab = new ShopListModel(RuntimeEnvironment.getApplication(), R.string.not_goods, 1, triedOn,
                new ArrayList<>(Arrays.asList("14.100", "12.121")));
        ShopItemViewModel shirt = (ShopItemViewModel) tab.createItemViewModel(decoration(14, "14.100"));
        ShopItemViewModel jeans = (ShopItemViewModel) tab.createItemViewModel(decoration(12, "12.121"));
        ShopItemViewModel kilt = (ShopItemViewModel) tab.createItemViewModel(decoration(12, "12.123"));
        // Every worn part is selected, not just one of them; an unworn item of the same part is
        // not.
        assertTrue(shirt.selected.get() && jeans.selected.get());
        assertFalse(kilt.selected.get());
        // The tried-on map is filled under the part id with the worn resource id.
        assertEquals("12.121", triedOn.get(12L));
    }

    private static ShopDecorationInfo decoration(long part, String resourceId) {
        ShopDecorationInfo decoration = new ShopDecorationInfo();
        decoration.setTypeId(part);
        decoration.setResourceId(resourceId);
        return decoration;
    }

    private static RecyclerView list(ShopActivityBinding binding) {
        return (RecyclerView) visibleRows(binding.dressFrame);
    }

    private static int count(ShopActivityBinding binding) {
        RecyclerView list = list(binding);
        // Returns -1 until both the list and its adapter exist.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static ItemShopBinding item(ShopActivityBinding binding, int position) {
        // asked again on each pass: a scroll asked for while the rows are replaced is dropped
        await(() -> {
            list(binding).scrollToPosition(position);
            return list(binding).findViewHolderForAdapterPosition(position) != null;
        });
        // The holder was found in the last pass of the wait, so it is not null here.
        return DataBindingUtil.getBinding(list(binding).findViewHolderForAdapterPosition(position).itemView);
    }

    /** The selectable container of a row. */
    private static View row(ShopActivityBinding binding, int position) {
        // Like the dress rows, the first child of the row root is the selectable part.
        return ((ViewGroup) item(binding, position).getRoot()).getChildAt(0);
    }

    private static String price(ShopActivityBinding binding, int position) {
        return item(binding, position).price.getText().toString();
    }
}
