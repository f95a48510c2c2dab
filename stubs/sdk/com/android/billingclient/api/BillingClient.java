/*
 * Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing), which is not
 * served here: only the members the app calls. It plays this machine's Play store: it connects, answers
 * product details from its own price table for the ids asked, and answers unpaid: no purchase exists
 * unless a test's own call adds one (addPurchase) or queues one for the next billing flow (queuePurchase).
 * A billing flow with nothing queued ends as the user cancelling it. Answers reach their listeners on the
 * main thread, as Play's do.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    /** id, type, then each pricing phase: formatted price, micros, billing period. */
    static final String[][] PRICES = {
            {"subs.week", "subs", "Free", "0", "P3D", "$4.99", "4990000", "P1W"},
            {"subs.week.premium", "subs", "$4.99", "4990000", "P1W"},
            {"subs.month", "subs", "Free", "0", "P3D", "$9.99", "9990000", "P1M"},
            {"subs.month.premium", "subs", "$9.99", "9990000", "P1M"},
            {"subs.year", "subs", "Free", "0", "P3D", "$49.99", "49990000", "P1Y"},
            {"subs.year.premium", "subs", "$49.99", "49990000", "P1Y"},
            {"pro.lifetime", "inapp", "$59.99", "59990000", ""},
    };
    private static final List<Purchase> owned = new ArrayList<>();
    private static final List<String> queued = new ArrayList<>();
    private static int orders;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private volatile int connectionState; // 0 disconnected, 1 connecting, 2 connected, 3 closed

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored here; Play Billing's builder keeps it to bind to the Play Store
     * service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Does nothing here. In Play Billing it turns on pending-purchase support, and build there
         * throws if it was never called, which this stub's build does not check.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    /** A test's own call: the account owns productId in the given state (1 purchased, 2 pending), unacknowledged. */
    public static synchronized Purchase addPurchase(String productId, int purchaseState) {
        Purchase purchase = newPurchase(productId, purchaseState, false);
        owned.add(purchase);
        return purchase;
    }

    /** A test's own call: the next billing flow for productId is paid. */
    public static synchronized void queuePurchase(String productId) {
        queued.add(productId);
    }

    /** Back to an account with no purchase and nothing queued. */
    public static synchronized void reset() {
        owned.clear();
        queued.clear();
    }

    public int getConnectionState() {
        return connectionState;
    }

    public boolean isReady() {
        return connectionState == 2;
    }

    /**
     * Setup here always succeeds on the next main-looper pass, with response 0. Play Billing binds
     * to the Play Store service and can report a failed setup or a later disconnect.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        connectionState = 1;
        handler.post(() -> {
            connectionState = 2;
            stateListener.onBillingSetupFinished(new BillingResult(0, ""));
        });
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener detailsListener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            String[] row = row(product.productId);
            if (isReady() && row != null && row[1].equals(product.productType)) {
                found.add(new ProductDetails(row));
            }
        }
        BillingResult result = isReady() ? new BillingResult(0, "") : new BillingResult(-1, "Service disconnected.");
        handler.post(() -> detailsListener.onProductDetailsResponse(result, found));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener purchasesListener) {
        List<Purchase> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (Purchase purchase : owned) {
                if (isReady() && params.productType.equals(row(purchase.getProducts().get(0))[1])) {
                    found.add(purchase);
                }
            }
        }
        BillingResult result = isReady() ? new BillingResult(0, "") : new BillingResult(-1, "Service disconnected.");
        handler.post(() -> purchasesListener.onQueryPurchasesResponse(result, found));
    }

    /**
     * No purchase screen opens here, unlike Play Billing; the outcome goes straight to the
     * listener on the main looper.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady()) {
            return new BillingResult(-1, "Service disconnected.");
        }
        BillingFlowParams.ProductDetailsParams item = params.productDetailsParamsList.get(0);
        String productId = item.productDetails.getProductId();
        if ("subs".equals(item.productDetails.getProductType()) && item.offerToken == null) {
            return new BillingResult(5, "An offer token is required for a subscription.");
        }
        Purchase purchase;
        synchronized (BillingClient.class) {
            if (!queued.remove(productId)) {
                handler.post(() -> listener.onPurchasesUpdated(new BillingResult(1, "User canceled."), null));
                return new BillingResult(0, "");
            }
            if (params.subscriptionUpdateParams != null) {
                String oldToken = params.subscriptionUpdateParams.oldPurchaseToken;
                owned.removeIf(old -> old.getPurchaseToken().equals(oldToken));
            }
            purchase = newPurchase(productId, 1, false);
            owned.add(purchase);
        }
        handler.post(() -> listener.onPurchasesUpdated(new BillingResult(0, ""), Collections.singletonList(purchase)));
        return new BillingResult(0, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        BillingResult result = new BillingResult(8, "Item not owned.");
        synchronized (BillingClient.class) {
            for (int i = 0; i < owned.size(); i++) {
                Purchase old = owned.get(i);
                if (old.getPurchaseToken().equals(params.purchaseToken)) {
                    owned.set(i, newPurchase(old, true));
                    result = new BillingResult(0, "");
                }
            }
        }
        BillingResult answer = result;
        handler.post(() -> ackListener.onAcknowledgePurchaseResponse(answer));
    }

    static String[] row(String productId) {
        for (String[] row : PRICES) {
            if (row[0].equals(productId)) {
                return row;
            }
        }
        return null;
    }

    private static Purchase newPurchase(String productId, int purchaseState, boolean acknowledged) {
        orders++;
        try {
            JSONObject json = new JSONObject()
                    .put("orderId", "GPA.0000-0000-0000-" + String.format("%05d", orders))
                    .put("productIds", new org.json.JSONArray().put(productId))
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseToken", "token." + productId + "." + orders)
                    .put("purchaseState", purchaseState)
                    .put("autoRenewing", "subs".equals(row(productId)[1]))
                    .put("acknowledged", acknowledged);
            return new Purchase(json.toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Purchase newPurchase(Purchase old, boolean acknowledged) {
        try {
            return new Purchase(new JSONObject(old.getOriginalJson()).put("acknowledged", acknowledged).toString(), old.getSignature());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
