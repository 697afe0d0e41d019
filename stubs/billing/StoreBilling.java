// Stand-in for the app store's in-app billing service (not rebuilt): a purchase it starts stays unpaid; only a
// test's own call to setPaid marks it paid. Purchases are kept in memory.
package billing;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class StoreBilling {

    /** Told about every purchase whose state changed. */
    public interface PurchasesListener {
        void onPurchasesUpdated(List<Purchase> purchases);
    }

    public static class Purchase {
        private final String orderId = "order-" + UUID.randomUUID();
        private final String purchaseToken = UUID.randomUUID().toString();
        private final String sku;
        private final String payload;
        /** 0 purchased, 2 pending (not paid). */
        private int purchaseState = 2;
        private boolean consumed;

        Purchase(String sku, String payload) {
            this.sku = sku;
            this.payload = payload;
        }

        public String getSku() {
            return sku;
        }

        public boolean isPaid() {
            return purchaseState == 0;
        }

        /** The purchase data as the store hands it out: {orderId, productId, purchaseState, purchaseToken, developerPayload}. */
        public String getOriginalJson() {
            try {
                return new JSONObject().put("orderId", orderId).put("productId", sku)
                        .put("purchaseState", purchaseState).put("purchaseToken", purchaseToken)
                        .put("developerPayload", payload).toString();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        /** A digest of the purchase data stands for the store's signature. */
        public String getSignature() {
            try {
                byte[] digest = MessageDigest.getInstance("SHA-256").digest(getOriginalJson().getBytes("UTF-8"));
                return Base64.encodeToString(digest, Base64.NO_WRAP);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static final StoreBilling instance = new StoreBilling();

    private final List<Purchase> purchases = new ArrayList<>();
    private final List<PurchasesListener> listeners = new ArrayList<>();

    public static StoreBilling getInstance() {
        return instance;
    }

    public synchronized void startConnection(PurchasesListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void endConnection(PurchasesListener listener) {
        listeners.remove(listener);
    }

    /** Starts buying sku; the purchase stays unpaid. */
    public Purchase launchPurchaseFlow(String sku, String payload) {
        Purchase purchase = new Purchase(sku, payload);
        synchronized (this) {
            purchases.add(purchase);
        }
        notifyListeners(purchase);
        return purchase;
    }

    /** The paid purchases not yet consumed. */
    public synchronized List<Purchase> queryPurchases() {
        List<Purchase> owned = new ArrayList<>();
        for (Purchase purchase : purchases) {
            if (purchase.isPaid() && !purchase.consumed) {
                owned.add(purchase);
            }
        }
        return owned;
    }

    public synchronized void consume(Purchase purchase) {
        purchase.consumed = true;
    }

    /** For tests only: marks the unpaid purchases of sku paid and tells the listeners. */
    public void setPaid(String sku) {
        List<Purchase> paid = new ArrayList<>();
        synchronized (this) {
            for (Purchase purchase : purchases) {
                if (purchase.sku.equals(sku) && !purchase.isPaid()) {
                    purchase.purchaseState = 0;
                    paid.add(purchase);
                }
            }
        }
        for (Purchase purchase : paid) {
            notifyListeners(purchase);
        }
    }

    private void notifyListeners(Purchase purchase) {
        List<PurchasesListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        List<Purchase> changed = new ArrayList<>();
        changed.add(purchase);
        for (PurchasesListener listener : copy) {
            listener.onPurchasesUpdated(changed);
        }
    }
}
