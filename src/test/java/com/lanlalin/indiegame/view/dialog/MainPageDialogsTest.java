/*
 * Tests the top-up, shop-cart and banner dialogs opened through DialogManager. Diamond balances
 * are read back from the server through balance, and outcomes are observed through Messenger
 * tokens registered in each test and unregistered at its end, through the account model, and
 * through StoreBilling, whose setPaid lets the test decide when a store purchase counts as paid.
 * GooglePayManager is registered on the host activity for the top-up test and unregistered when it
 * ends.
 */
package com.lanlalin.indiegame.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.widget.rv.pagerv.PageData;
import com.lanlalin.indiegame.GooglePayManager;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.ScreenTests;
import com.lanlalin.indiegame.entity.AppConfig;
import com.lanlalin.indiegame.entity.AppInfoCenter;
import com.lanlalin.indiegame.entity.BannerInfo;
import com.lanlalin.indiegame.entity.ProductEntity;
import com.lanlalin.indiegame.entity.RechargeEntity;
import com.lanlalin.indiegame.entity.ShopDecorationInfo;
import com.lanlalin.indiegame.model.AccountViewModel;
import com.lanlalin.indiegame.utils.DialogManager;
import com.lanlalin.indiegame.web.PayWebApi;
import com.lanlalin.indiegame.web.ShopWebApi;
import com.lanlalin.indiegame.web.UserWebApi;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import billing.StoreBilling;

/**
 * Top-up (store purchase, recharge), the shop cart's buy, and the more-games banner: the
 * dialogs the main page and the shop open, against the game-server stand-in and the billing
 * stand-in.
 */
public class MainPageDialogsTest extends DialogTestBase {

    private long balance() {
        // Reads the diamonds from the server rather than the model, so a check holds even if the
        // model was updated without the server.
        return DialogTestBase.<RechargeEntity>call(listener -> PayWebApi.updateMoney(activity, listener)).getDiamonds();
    }

    @Test
    public void topUpRechargesOnlyWhatTheStoreReportsPaid() {
        newAccount();
        GooglePayManager.getInstance().register(activity);
        // Loads the app config from the server and stores it in AppInfoCenter before the dialog is
        // opened.
        AppInfoCenter.getInstance().setAppConfig(DialogTestBase.<AppConfig>call(listener -> UserWebApi.loadAppConfig(activity, listener)));
        ProductEntity product = DialogTestBase.<List<ProductEntity>>call(listener -> PayWebApi.getProducts(activity, listener)).get(0);
        long before = balance();
        List<RechargeEntity> results = new ArrayList<>();
        // Collects each result posted under token.recharge.pay; it must stay empty until the store
        // reports payment.
        Messenger.getDefault().register(this, "token.recharge.pay", RechargeEntity.class, results::add);

        DialogManager.getInstance().showProductDialog(activity, product);
        Dialog topUp = shown();
        find(root(topUp), product.getStringPrice());
        find(root(topUp), String.valueOf(product.getDiamonds()));
        // The first row is the store's; the others are the third-party channels of the country.
        await(() -> ScreenTests.rows(root(topUp)).getChildCount() > 1);
        // The store row's clickable part is its first shown view with a click listener, which may
        // be the row itself.
        View store = first(ScreenTests.rows(root(topUp)).getChildAt(0), View.class, View::hasOnClickListeners);
        store.performClick();
        idle();
        // Resuming with nothing paid must leave the server balance and the result list unchanged.
        GooglePayManager.getInstance().resume(activity);
        assertEquals(before, balance());
        assertTrue(results.isEmpty());

        StoreBilling.getInstance().setPaid(product.getProductId());
        // Once the store reports the product paid, the model's diamonds grow by exactly the
        // product's diamonds and one result is posted.
        await(() -> AccountViewModel.getInstance().diamonds.get() == before + product.getDiamonds());
        assertEquals(1, results.size());
        // A second resume must not credit the same purchase again: the server still reports before
        // plus one product's diamonds.
        GooglePayManager.getInstance().resume(activity);
        assertEquals(before + product.getDiamonds(), balance());

        click(root(topUp), "Close");
        assertFalse(topUp.isShowing());
        Messenger.getDefault().unregister(this);
        GooglePayManager.getInstance().unregister(activity);
    }

    @Test
    public void cartBuysWhatTheDiamondsCoverAndRefusesTheRest() {
        newAccount();
        List<ShopDecorationInfo> page = DialogTestBase.<PageData<ShopDecorationInfo>>call(
                listener -> ShopWebApi.getShopList(activity, 1, 0, 1, 20, listener)).getData();
        List<ShopDecorationInfo> tooDear = new ArrayList<>();
        List<ShopDecorationInfo> affordable = new ArrayList<>();
        for (ShopDecorationInfo item : page) {
            // Items 100, 103 and 109 make the cart over budget, and 100 and 103 alone the one
            // within it.
            if (Arrays.asList(100L, 103L, 109L).contains(item.getId())) {
                tooDear.add(item);
            }
            if (Arrays.asList(100L, 103L).contains(item.getId())) {
                affordable.add(item);
            }
        }
        List<String> cleared = new ArrayList<>();
        Messenger.getDefault().register(this, "token.clear.shop.cart", () -> cleared.add("cleared"));

        // The last argument is the diamond total the cart shows: 130 is more than the new
        // account's 100 diamonds.
        DialogManager.getInstance().showDecorationDialog(activity, tooDear, 0, 130);
        Dialog cart = shown();
        find(root(cart), "Pirate coat");
        find(root(cart), "130");
        click(root(cart), "Buy");
        await(() -> string(R.string.diamond_not_enough).equals(toast()));
        assertTrue(cart.isShowing());
        // The refused purchase leaves the 100 diamonds untouched on the server.
        assertEquals(100, balance());

        DialogManager.getInstance().showDecorationDialog(activity, affordable, 0, 70);
        Dialog second = shown();
        click(root(second), "Buy");
        await(() -> !second.isShowing());
        // Buying for 70 leaves 100 − 70 = 30 diamonds, and the cart-clear message is posted once.
        await(() -> AccountViewModel.getInstance().diamonds.get() == 30);
        assertEquals("[cleared]", cleared.toString());
        Messenger.getDefault().unregister(this);
    }

    @Test
    public void bannerRunsItsNextTimeAndCloseListeners() {
        List<BannerInfo> banners = new ArrayList<>();
        for (String title : Arrays.asList("Sky Wars", "Bed Wars")) {
            BannerInfo banner = new BannerInfo();
            banner.setTitle(title);
            banner.setImage("");
            banners.add(banner);
        }
        List<String> calls = new ArrayList<>();
        // This call passes both a close and a next-time listener; Later closes the dialog and runs
        // only the next-time one.
        DialogManager.getInstance().showBannerDialog(activity, banners, () -> calls.add("close"), () -> calls.add("next"));
        Dialog later = shown();
        find(root(later), string(R.string.label_more_games));
        click(root(later), "Later");
        assertFalse(later.isShowing());
        // This call passes only a close listener, which the Close button runs.
        DialogManager.getInstance().showBannerDialog(activity, banners, () -> calls.add("close"));
        Dialog closed = shown();
        click(root(closed), "Close");
        assertFalse(closed.isShowing());
        // The order shows each button ran only its own listener, once.
        assertEquals("[next, close]", calls.toString());
    }
}
