package com.lanlalin.indiegame.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanlalin.indiegame.GooglePayManager;
import com.lanlalin.indiegame.view.activity.dress.DressActivity;
import com.lanlalin.indiegame.view.activity.inbox.InboxActivity;
import com.lanlalin.indiegame.view.activity.shop.ShopActivity;

/**
 * Starts the hub's screens from the main page, and the store purchase.
 */
public class AppUtils {

    public static void openMail(Activity activity) {
        // Starts a new InboxActivity on each call.
        activity.startActivity(new Intent(activity, InboxActivity.class));
    }

    /**
     * The dress-up screen.
     */
    public static void openProfile(Activity activity) {
        activity.startActivity(new Intent(activity, DressActivity.class));
    }

    /**
     * The shop.
     */
    public static void stopGame(Activity activity) {
        activity.startActivity(new Intent(activity, ShopActivity.class));
    }

    /**
     * Buys productId for userId in the store; the recharge result is sent on token.
     */
    public static void startPay(Context context, String productId, String token, String userId) {
        // Recharges only happen while an activity is registered with GooglePayManager; otherwise
        // the purchase waits until resume.
        GooglePayManager.getInstance().startPay(context, productId, token, userId);
    }
}
