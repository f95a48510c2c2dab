/*
 * Connects to Google Play Billing, queries owned subscriptions and one-time products, launches
 * purchase and upgrade flows, and turns each newly purchased, unacknowledged item into an
 * acknowledgement, a stored token, ad flags, analytics events and listener callbacks. One shared
 * instance comes from getInstance, and startBillingClient must run before queryPurchases or either
 * launch method, because those call billingClient without a null check. Setup and purchase-update
 * callbacks are reposted to the main looper as tasks. handlePurchases rebuilds the purchases list
 * and purchaseMap and notifies the PurchaseListeners, while hasSavedPurchases reads both that list
 * and the tokens handlePurchases saved in preferences.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.tenjin.android.TenjinSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import prefs.AdPrefs;
import app.analytics.PurchaseAttributionCallback;
import core.AppContextHolder;
import app.listener.PurchaseListener;
import app.billing3.PrefsHolder;
import app.rating.RatingPrompt;
import app.report2.IapReporter;
import analytics.AnalyticsHub;
import app.analytics.PriceTable;
import app.tracking.EventTracker;
import util.LogUtils;

public final class BillingManager implements PurchasesUpdatedListener, BillingClientStateListener, AcknowledgePurchaseResponseListener {

    /**
     * Created lazily by getInstance and shared by every caller.
     */
    public static BillingManager instance;
    /**
     * Null until startBillingClient builds it, and rebuilt there once its connection state reaches
     * 3.
     */
    public com.android.billingclient.api.BillingClient billingClient;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Searched by product id in handlePurchases to attach ProductDetails to attribution; when
     * empty, the lookup yields null.
     */
    public final List<com.android.billingclient.api.ProductDetails> productDetails = Collections.synchronizedList(new ArrayList<>());
    /**
     * Cleared at the start of queryPurchases and handlePurchases, then refilled with the whole
     * list given to handlePurchases, whatever each purchase's state.
     */
    public final List<Purchase> purchases = Collections.synchronizedList(new ArrayList<>());
    /**
     * Keyed by first product id and filled only with purchases that were purchased but not yet
     * acknowledged when handlePurchases saw them.
     */
    public final Map<String, Purchase> purchaseMap = Collections.synchronizedMap(new HashMap<>());
    /**
     * Each listener gets the full purchases list after every handlePurchases pass and the map
     * after each newly acknowledged purchase.
     */
    public final List<PurchaseListener> listeners = Collections.synchronizedList(new ArrayList<>());
    /**
     * Page source sent with the pro_plan_subscribe event; an empty value is sent as an empty
     * string.
     */
    public String source = "";
    /**
     * Forwarded unchanged to IapReporter.reportSubscription for every newly acknowledged known
     * product.
     */
    public String attribution;
    /**
     * Disconnects since the last startBillingClient, which resets it to zero and so limits
     * automatic reconnects.
     */
    public int reconnectCount = 0;
    /**
     * Holds the force argument of the latest queryPurchases call that started a query; both query
     * branches write it.
     */
    public boolean forceQuery;
    /**
     * Set true when a subscription query starts; while it stays true, later queryPurchases calls
     * skip that query.
     */
    public volatile boolean subsQuerying;
    public volatile boolean inappQuerying;
    /**
     * Captured once at construction; startBillingClient throws if it is null when a client must be
     * built.
     */
    public final Context application;

    public BillingManager() {
        application = AppContextHolder.getContext();
    }

    /**
     * Double-checked locking, so only the first caller that finds instance null builds it under
     * the class lock.
     */
    public static BillingManager getInstance() {
        if (instance == null) {
            synchronized (BillingManager.class) {
                if (instance == null) {
                    instance = new BillingManager();
                }
            }
        }
        return instance;
    }

    /**
     * Removes the preference entries keyed by the first seven subscription ids, so the id array
     * must hold at least seven entries.
     */
    public static void clearSavedKeys() {
        String[] ids = SubscriptionIds.getSubscriptionIds();
        for (int i = 0; i < 7; i++) {
            String id = ids[i];
            PrefsHolder.getInstance().prefs.edit().remove(id).apply();
        }
    }

    public boolean hasSavedPurchases() {
        // A purchase in state 1 in the in-memory list answers true before any preference is read.
        boolean hasPurchases = purchases.stream().anyMatch(purchase -> purchase.getPurchaseState() == 1);
        if (hasPurchases) {
            return true;
        }
        String[] ids = SubscriptionIds.getSubscriptionIds();
        for (int i = 0; i < 7; i++) {
            String id = ids[i];
            // A token written by an earlier handlePurchases call counts even when the in-memory
            // list is empty.
            String token = PrefsHolder.getInstance().prefs.getString(id, "");
            if (!TextUtils.isEmpty(token)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBillingSetupFinished(com.android.billingclient.api.BillingResult result) {
        // Hands setup handling to ProductQueryTask on the main thread; queryProducts posts the
        // same kind of task with a result built locally.
        mainHandler.post(new ProductQueryTask(this, 0, result));
    }

    @Override
    public void onBillingServiceDisconnected() {
        // After a reset to 0, the first two disconnects reconnect (counts 1 and 2) and the third
        // (count 3) does not.
        reconnectCount += 1;
        if (reconnectCount < 3) {
            connectBillingClient();
        }
    }

    @Override
    public void onPurchasesUpdated(com.android.billingclient.api.BillingResult result, List<Purchase> purchases) {
        // Moves purchase-update handling to the main thread, passing the library's list unchanged
        // to the task.
        mainHandler.post(new PurchasesUpdatedTask(this, result, purchases));
    }

    public Purchase getFirstPurchase() {
        // Returns null rather than throwing when no purchase has been stored.
        return purchases.isEmpty() ? null : purchases.get(0);
    }

    /**
     * Builds a flow holding one product with the given offer token, and does nothing when the
     * activity or details are null.
     */
    public void launchBillingFlow(Activity activity, com.android.billingclient.api.ProductDetails details, String offerToken) {
        if (activity == null || details == null) {
            return;
        }
        List<com.android.billingclient.api.BillingFlowParams.ProductDetailsParams> params = new ArrayList<>();
        BillingFlowParams.ProductDetailsParams.Builder pd = BillingFlowParams.ProductDetailsParams.newBuilder();
        pd.setProductDetails(details);
        pd.setOfferToken(offerToken);
        params.add(pd.build());
        BillingFlowParams.Builder flow = BillingFlowParams.newBuilder();
        flow.setProductDetailsParamsList(new ArrayList<>(params));
        com.android.billingclient.api.BillingFlowParams billingFlowParams = flow.build();
        // The result is only logged, so the outcome reaches this class through onPurchasesUpdated.
        com.android.billingclient.api.BillingResult rsp = billingClient.launchBillingFlow(activity, billingFlowParams);
        LogUtils.log("bm launch billing response code = " + rsp.getResponseCode());
    }

    /**
     * Starts a subscription change that replaces oldPurchase, whose token the update params carry.
     */
    public void launchUpgradeFlow(Activity activity, Purchase oldPurchase, com.android.billingclient.api.ProductDetails details, String offerToken) {
        if (activity == null || details == null) {
            return;
        }
        List<com.android.billingclient.api.BillingFlowParams.ProductDetailsParams> params = new ArrayList<>();
        BillingFlowParams.ProductDetailsParams.Builder pd = BillingFlowParams.ProductDetailsParams.newBuilder();
        pd.setProductDetails(details);
        pd.setOfferToken(offerToken);
        params.add(pd.build());
        BillingFlowParams.Builder flow = BillingFlowParams.newBuilder();
        flow.setProductDetailsParamsList(new ArrayList<>(params));
        String token = oldPurchase.getPurchaseToken();
        String externalTransactionId = null;
        // externalTransactionId stays null here, so an empty old token makes the second check
        // throw and a non-empty one passes both.
        boolean hasOldPurchase = !TextUtils.isEmpty(token) || !TextUtils.isEmpty(null);
        boolean hasExternalTransactionId = !TextUtils.isEmpty(externalTransactionId);
        if (hasOldPurchase && hasExternalTransactionId) {
            throw new IllegalArgumentException(
                "Please provide Old SKU purchase information(token/id) or original external transaction id, not both."
            );
        }
        if (!hasOldPurchase && !hasExternalTransactionId) {
            throw new IllegalArgumentException(
                "Old SKU purchase information(token/id) or original external transaction id must be provided."
            );
        }
        BillingFlowParams.SubscriptionUpdateParams.Builder productParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder();
        productParams.setOldPurchaseToken(token);
        productParams.setSubscriptionReplacementMode(5);
        flow.setSubscriptionUpdateParams(productParams.build());
        com.android.billingclient.api.BillingFlowParams billingFlowParams = flow.build();
        com.android.billingclient.api.BillingResult rsp = billingClient.launchBillingFlow(activity, billingFlowParams);
        LogUtils.log("bm launch billing response code = " + rsp.getResponseCode());
    }

    @Override
    public void onAcknowledgePurchaseResponse(com.android.billingclient.api.BillingResult result) {
        // Response code 0 is the library's success code; every other result is dropped without a
        // log.
        if (result.getResponseCode() == 0) {
            LogUtils.log("bm ack subs success...");
        }
    }

    /**
     * Clears cached purchases and then starts independent async queries for subscriptions and
     * one-time products, each skipped if its own flag shows a query already in flight.
     */
    public void queryPurchases(boolean force) {
        // Clearing happens before any readiness check, so a not-ready client leaves both caches
        // empty until a later handlePurchases call.
        purchases.clear();
        purchaseMap.clear();
        if (!billingClient.isReady()) {
            LogUtils.log("bm billing client not ready...");
        } else {
            LogUtils.log("bm start query purchase... querying = " + subsQuerying);
            if (!subsQuerying) {
                subsQuerying = true;
                forceQuery = force;
                QueryPurchasesParams.Builder queryParams = QueryPurchasesParams.newBuilder();
                queryParams.setProductType("subs");
                com.android.billingclient.api.BillingClient client = billingClient;
                QueryPurchasesParams type = queryParams.build();
                SubsPurchaseListener listener = new SubsPurchaseListener(this);
                client.queryPurchasesAsync(type, listener);
            }
        }
        // Readiness is checked again so the one-time query runs or is skipped on its own,
        // separately from the subscription query.
        if (!billingClient.isReady()) {
            LogUtils.log("bm billing client not ready...");
        } else {
            LogUtils.log("bm start query purchase... querying = " + inappQuerying);
            if (!inappQuerying) {
                inappQuerying = true;
                forceQuery = force;
                QueryPurchasesParams.Builder queryParams = QueryPurchasesParams.newBuilder();
                queryParams.setProductType("inapp");
                com.android.billingclient.api.BillingClient client = billingClient;
                QueryPurchasesParams type = queryParams.build();
                OnetimePurchaseListener listener = new OnetimePurchaseListener(this);
                client.queryPurchasesAsync(type, listener);
            }
        }
    }

    /**
     * Rebuilds the caches from purchasesList, processing each purchased item and completing the
     * steps below only for those not yet acknowledged.
     */
    public void handlePurchases(List<Purchase> purchasesList) {
        purchases.clear();
        purchaseMap.clear();
        for (Purchase purchase : purchasesList) {
            if (purchase != null && purchase.getPurchaseState() == 1) {
                // Every purchased item first clears the seven saved keys and then stores its own
                // token, and turns on the premium flag and turns off the ads flag.
                clearSavedKeys();
                AdPrefs.getInstance().putBoolean("key_ad_premium_status", true, false);
                AdPrefs.getInstance().putBoolean("key_ads_enable", false, false);
                // The first product id is the preference key, which is what hasSavedPurchases
                // later looks up.
                PrefsHolder.getInstance().prefs.edit().putString(
                    (String) purchase.getProducts().get(0),
                    purchase.getPurchaseToken()
                ).apply();
            }
            StringBuilder ps = new StringBuilder("bm purchase = ")
                .append(purchase).append("\n").append("purchaseState = ");
            if (purchase != null) {
                ps.append(purchase.getPurchaseState());
            } else {
                ps.append("");
            }
            LogUtils.log(ps.toString());
            // state 1: purchased
            if (purchase != null && purchase.getPurchaseState() == 1) {
                boolean ack = purchase.isAcknowledged();
                LogUtils.log("bm ack = " + ack + " auto renewing = " + purchase.isAutoRenewing());
                // Already acknowledged purchases, or any purchase seen while the client is not
                // ready, skip acknowledgement, analytics and purchaseMap.
                if (!ack && billingClient.isReady()) {
                    AcknowledgePurchaseParams.Builder ackBuilder = AcknowledgePurchaseParams.newBuilder();
                    String token = purchase.getPurchaseToken();
                    // A null token throws, so the loop stops, the purchases list stays cleared and
                    // no listener is notified.
                    if (token == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    AcknowledgePurchaseParams acknowledgePurchaseParams = ackBuilder.setPurchaseToken(token).build();
                    // Acknowledgement runs asynchronously, with onAcknowledgePurchaseResponse
                    // receiving the result.
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, this);
                    String subId = (String) purchase.getProducts().get(0);
                    com.android.billingclient.api.ProductDetails subProd = null;
                    if (!productDetails.isEmpty()) {
                        // The first details entry whose product id matches subId is used; with no
                        // match, attribution receives null.
                        subProd = productDetails.stream()
                            .filter(item -> TextUtils.equals(subId, item.getProductId()))
                            .findFirst().orElse(null);
                    }
                    // Failures in the attribution SDK are caught, so reporting and map updates
                    // below still run.
                    try {
                        TenjinSDK tenjin = TenjinSDK.getInstance(
                            AppContextHolder.getContext(),
                            "YOUR_TENJIN_API_KEY");
                        tenjin.setAppStore(TenjinSDK.AppStoreType.googleplay);
                        tenjin.getAttributionInfo(new PurchaseAttributionCallback(purchase, subProd, tenjin));
                        tenjin.connect();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // report reads its price from PriceTable, while the branches below use fixed
                    // costs.
                    String pageSource = TextUtils.isEmpty(source) ? "" : source;
                    report(pageSource, subId);
                    // Each known id sends its own event name and fixed cost; for example,
                    // subs.year sends subs_year_trial_success with 49.99, reports the
                    // subscription, then shows the rating prompt. Only the yearly and lifetime
                    // branches show the prompt. An unknown id sends no event here but still
                    // reaches report and purchaseMap.
                    if (TextUtils.equals(subId, "subs.week")) {
                        double cost = 4.99;
                        EventTracker.trackEvent("subs_week_trial_success", subId, cost);
                        IapReporter.reportSubscription(
                            subId,
                            purchase.getOrderId(),
                            cost,
                            purchase.getPurchaseTime(),
                            purchase.getPurchaseToken(),
                            purchase.isAutoRenewing(),
                            attribution
                        );
                    } else if (TextUtils.equals(subId, "subs.week.premium")) {
                        double cost = 4.99;
                        EventTracker.trackEvent("subs_week_premium_success", subId, cost);
                        IapReporter.reportSubscription(
                            subId,
                            purchase.getOrderId(),
                            cost,
                            purchase.getPurchaseTime(),
                            purchase.getPurchaseToken(),
                            purchase.isAutoRenewing(),
                            attribution
                        );
                    } else if (TextUtils.equals(subId, "subs.month")) {
                        double cost = 9.99;
                        EventTracker.trackEvent("subs_month_trial_success", subId, cost);
                        IapReporter.reportSubscription(
                            subId,
                            purchase.getOrderId(),
                            cost,
                            purchase.getPurchaseTime(),
                            purchase.getPurchaseToken(),
                            purchase.isAutoRenewing(),
                            attribution
                        );
                    } else if (TextUtils.equals(subId, "subs.month.premium")) {
                        double cost = 9.99;
                        EventTracker.trackEvent("subs_month_premium_success", subId, cost);
                        IapReporter.reportSubscription(
                            subId,
                            purchase.getOrderId(),
                            cost,
                            purchase.getPurchaseTime(),
                            purchase.getPurchaseToken(),
                            purchase.isAutoRenewing(),
                            attribution
                        );
                    } else if (TextUtils.equals(subId, "subs.year")) {
                        double cost = 49.99;
                        EventTracker.trackEvent("subs_year_trial_success", subId, cost);
                        IapReporter.reportSubscription(
                            subId,
                            purchase.getOrderId(),
                            cost,
                            purchase.getPurchaseTime(),
                            purchase.getPurchaseToken(),
                            purchase.isAutoRenewing(),
                            attribution
                        );
                        RatingPrompt.show();
                    } else if (TextUtils.equals(subId, "subs.year.premium")) {
                        double cost = 49.99;
                        EventTracker.trackEvent("subs_year_premium_success", subId, cost);
                        IapReporter.reportSubscription(
                            subId,
                            purchase.getOrderId(),
                            cost,
                            purchase.getPurchaseTime(),
                            purchase.getPurchaseToken(),
                            purchase.isAutoRenewing(),
                            attribution
                        );
                        RatingPrompt.show();
                    } else if (TextUtils.equals(subId, "pro.lifetime")) {
                        double cost = 59.99;
                        EventTracker.trackEvent("subs_lifetime_premium_success", subId, cost);
                        IapReporter.reportSubscription(
                            subId,
                            purchase.getOrderId(),
                            cost,
                            purchase.getPurchaseTime(),
                            purchase.getPurchaseToken(),
                            purchase.isAutoRenewing(),
                            attribution
                        );
                        RatingPrompt.show();
                    }
                    // Each newly acknowledged purchase triggers its own map notification, so
                    // listeners may get several calls in one pass.
                    purchaseMap.put(subId, purchase);
                    notifyPurchaseMapListeners();
                }
            }
        }
        // Adds the whole input, including pending, already acknowledged and null entries, so
        // listeners see more than the processed purchases.
        purchases.addAll(purchasesList);
        notifyPurchaseListeners();
    }

    /**
     * Builds the client if it is missing or in connection state 3, registers this object for
     * purchase updates, then connects with a fresh reconnect budget.
     */
    public void startBillingClient() {
        LogUtils.log("bm billing manager onCreated");
        if (billingClient == null || billingClient.getConnectionState() == 3) {
            Context context = application;
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            // Pending purchases are enabled, so purchases may arrive in states other than 1 and
            // are stored but not processed.
            billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
        }
        // Reset before connecting so onBillingServiceDisconnected again allows two automatic
        // retries.
        reconnectCount = 0;
        connectBillingClient();
    }

    /** Queries the products of the stored key_sub_list again, when the client is already connected. */
    public void queryProducts() {
        if (billingClient != null && billingClient.isReady()) {
            mainHandler.post(new ProductQueryTask(this, 0, com.android.billingclient.api.BillingResult.newBuilder().setResponseCode(0).build()));
        }
    }

    /**
     * Starts a connection only when the client is neither ready nor in state 1, which the log
     * treats as connecting; any exception, including a null client, is printed and swallowed.
     */
    public void connectBillingClient() {
        try {
            LogUtils.log("bm conn state = " + billingClient.getConnectionState());
            if (!billingClient.isReady()) {
                int conState = billingClient.getConnectionState();
                if (conState != 1) {
                    billingClient.startConnection(this);
                } else {
                    LogUtils.log("bm client is connecting...");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the live synchronized list, not a copy, to each listener.
     */
    public void notifyPurchaseListeners() {
        for (PurchaseListener listener : listeners) {
            listener.onPurchasesUpdated(purchases);
        }
    }

    /**
     * Passes the live synchronized map, not a copy, to each listener.
     */
    public void notifyPurchaseMapListeners() {
        for (PurchaseListener listener : listeners) {
            listener.onPurchaseMapUpdated(purchaseMap);
        }
    }

    /**
     * Sends pro_plan_subscribe with source, plan and the PriceTable price, printing any failure
     * instead of throwing so handlePurchases continues.
     */
    private void report(String source, String subId) {
        try {
            float price = PriceTable.getPrice(subId);
            JSONObject prop = new JSONObject();
            prop.put("source", source);
            prop.put("plan", subId);
            prop.put("cost", Float.valueOf(price));
            AnalyticsHub.EventTracker.track("pro_plan_subscribe", prop);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
