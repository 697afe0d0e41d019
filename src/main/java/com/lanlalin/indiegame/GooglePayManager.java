/*
 * Lazily created singleton between StoreBilling callbacks and the server recharge. register ties
 * it to an activity and opens the connection, and startPay records a result token and launches the
 * purchase flow. Each paid purchase reaching onPurchasesUpdated is posted through RechargeModel.
 * Only after the server accepts it is the purchase consumed, the balance refreshed through
 * MainModel and the RechargeEntity sent on the token with Messenger. The held activity and token
 * are shared by every call; purchases reported while no activity is held are skipped, not
 * recorded.
 */
package com.lanlalin.indiegame;

import android.app.Activity;
import android.content.Context;

import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.utils.HttpUtils;
import com.lanlalin.indiegame.entity.BuyParam;
import com.lanlalin.indiegame.entity.RechargeEntity;
import com.lanlalin.indiegame.utils.ToastUtils2;
import com.lanlalin.indiegame.view.fragment.main.MainModel;
import com.lanlalin.indiegame.view.fragment.topup.RechargeModel;
import com.lanlalin.indiegame.web.errorhandler.RechargeErrorHandler;

import java.util.List;

import billing.StoreBilling;

/**
 * Joins the store's billing to the activity that registers it: starts purchases, sends each paid
 * one to the server as a recharge, then consumes it and refreshes the balance.
 */
public class GooglePayManager implements StoreBilling.PurchasesListener {
    /**
     * The one instance holds activity and resultToken, so both carry over between screens until
     * they are replaced.
     */
    private static GooglePayManager instance;
    private Activity activity;
    private String resultToken;

    public static GooglePayManager getInstance() {
        if (instance == null) {
            instance = new GooglePayManager();
        }
        return instance;
    }

    public void register(Activity activity) {
        this.activity = activity;
        StoreBilling.getInstance().startConnection(this);
    }

    public void unregister(Activity activity) {
        // A call from an activity that is no longer the held one does nothing, so a late
        // unregister cannot drop a newer activity's connection.
        if (this.activity == activity) {
            StoreBilling.getInstance().endConnection(this);
            this.activity = null;
        }
    }

    /**
     * Purchases paid while the activity was away are recharged now.
     */
    public void resume(Activity activity) {
        this.activity = activity;
        onPurchasesUpdated(StoreBilling.getInstance().queryPurchases());
    }

    /**
     * Buys productId for userId; the recharge result is sent on resultToken.
     */
    public void startPay(Context context, String productId, String resultToken, String userId) {
        // A later startPay overwrites the token, so only the latest caller gets results, including
        // results for earlier purchases that finish afterwards.
        this.resultToken = resultToken;
        StoreBilling.getInstance().launchPurchaseFlow(productId, userId);
    }

    @Override
    public void onPurchasesUpdated(List<StoreBilling.Purchase> purchases) {
        for (StoreBilling.Purchase purchase : purchases) {
            // Unpaid purchases, and any purchase reported while no activity is held, are left
            // unconsumed here.
            if (purchase.isPaid() && activity != null) {
                recharge(activity, purchase);
            }
        }
    }

    private void recharge(final Activity activity, final StoreBilling.Purchase purchase) {
        BuyParam buyParam = new BuyParam();
        buyParam.setPurchaseData(purchase.getOriginalJson());
        buyParam.setSignature(purchase.getSignature());
        buyParam.setSku(purchase.getSku());
        new RechargeModel().recharge(activity, buyParam, new OnResponseListener<RechargeEntity>() {
            @Override
            public void onSuccess(RechargeEntity data) {
                // Consuming only on success means that after onError or onServerError the purchase
                // stays unconsumed, and it is recharged again if a later update or resume reports
                // it.
                StoreBilling.getInstance().consume(purchase);
                new MainModel().refreshBalance(activity);
                // The token is null until startPay has run on this instance. In that case a
                // replayed purchase only refreshes the balance and no result is sent.
                if (resultToken != null) {
                    Messenger.getDefault().send(data, resultToken);
                }
            }

            @Override
            public void onError(int code, String message) {
                RechargeErrorHandler.handleRechargeError(activity, code);
            }

            @Override
            public void onServerError(int code) {
                ToastUtils2.showErrorToast(activity, HttpUtils.getHttpErrorMsg(activity, code));
            }
        });
    }
}
