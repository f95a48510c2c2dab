package app.billing;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.n_2;

import com.ai.chat.gpt.aichat.activity.PremiumActivity;
import com.android.billingclient.api.Purchase;
import com.tenjin.android.TenjinSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import app.ads.AdPrefs;
import app.analytics.PurchaseAttributionCallback;
import app.billingapi.AcknowledgeListener;
import app.billingapi.AcknowledgeParams;
import app.billingapi.BillingStateListener;
import app.billingapi.PurchaseUpdateListener;
import app.billingapi.QueryParams;
import app.core.AppContextHolder;
import app.listener.PurchaseListener;
import app.billing3.PrefsHolder;
import app.rating.RatingPrompt;
import app.report2.IapReporter;
import app.stats.AnalyticsHub;
import app.stats.PriceTable;
import app.tracking.EventTracker;
import app.util.LogUtils;

public final class BillingManager implements PurchaseUpdateListener, BillingStateListener, AcknowledgeListener {

    public static BillingManager instance;
    public com.android.billingclient.api.a_2 billingClient;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final List<com.android.billingclient.api.d_2> productDetails = Collections.synchronizedList(new ArrayList<>());
    public final List<Purchase> purchases = Collections.synchronizedList(new ArrayList<>());
    public final Map<String, Purchase> purchaseMap = Collections.synchronizedMap(new HashMap<>());
    public final List<PurchaseListener> listeners = Collections.synchronizedList(new ArrayList<>());
    public String source = "";
    public String attribution;
    public int reconnectCount = 0;
    public boolean forceQuery;
    public volatile boolean subsQuerying;
    public volatile boolean inappQuerying;
    public final Application application;

    public BillingManager() {
        application = AppContextHolder.getContext();
    }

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

    public static void clearSavedKeys() {
        String[] ids = SubscriptionIds.getSubscriptionIds();
        for (int i = 0; i < 7; i++) {
            String id = ids[i];
            PrefsHolder.getInstance().prefs.edit().remove(id).apply();
        }
    }

    public boolean hasSavedPurchases() {
        boolean hasPurchases = purchases.size() > 0;
        if (hasPurchases) {
            return true;
        }
        String[] ids = SubscriptionIds.getSubscriptionIds();
        for (int i = 0; i < 7; i++) {
            String id = ids[i];
            String token = PrefsHolder.getInstance().prefs.getString(id, "");
            if (!TextUtils.isEmpty(token)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBillingSetupFinished(com.android.billingclient.api.c_2 result) {
        mainHandler.post(new ProductQueryTask(this, 0, result));
    }

    @Override
    public void onBillingServiceDisconnected() {
        reconnectCount += 1;
        if (reconnectCount < 3) {
            connectBillingClient();
        }
    }

    @Override
    public void onPurchasesUpdated(com.android.billingclient.api.c_2 result, List<Purchase> purchases) {
        mainHandler.post(new n_2(this, result, purchases, 1));
    }

    public Purchase getFirstPurchase() {
        return purchases.isEmpty() ? null : purchases.get(0);
    }

    public void launchBillingFlow(PremiumActivity activity, com.android.billingclient.api.d_2 details, String offerToken) {
        if (activity == null || details == null) {
            return;
        }
        List<com.android.billingclient.api.b_2.b_3> params = new ArrayList<>();
        com.android.billingclient.api.b_2.b_3.a_2 pd = new com.android.billingclient.api.b_2.b_3.a_2();
        pd.b(details);
        pd.b = offerToken;
        params.add(pd.a());
        com.android.billingclient.api.b_2.a_2 flow = new com.android.billingclient.api.b_2.a_2();
        flow.a = new ArrayList<>(params);
        com.android.billingclient.api.b_2 billingFlowParams = flow.a();
        com.android.billingclient.api.c_2 rsp = billingClient.d(activity, billingFlowParams);
        LogUtils.log("bm launch billing response code = " + rsp.a);
    }

    public void launchUpgradeFlow(PremiumActivity activity, Purchase oprod, com.android.billingclient.api.d_2 details, String planId) {
        if (activity == null || details == null) {
            return;
        }
        List<com.android.billingclient.api.b_2.b_3> params = new ArrayList<>();
        com.android.billingclient.api.b_2.b_3.a_2 pd = new com.android.billingclient.api.b_2.b_3.a_2();
        pd.b(details);
        pd.b = planId;
        params.add(pd.a());
        com.android.billingclient.api.b_2.a_2 flow = new com.android.billingclient.api.b_2.a_2();
        flow.a = new ArrayList<>(params);
        String token = oprod.d();
        String externalTransactionId = null;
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
        com.android.billingclient.api.b_2.c_2 productParams = new com.android.billingclient.api.b_2.c_2();
        productParams.a = token;
        productParams.c = 5;
        productParams.b = externalTransactionId;
        com.android.billingclient.api.b_2.c_2.a_2 replacementMode = new com.android.billingclient.api.b_2.c_2.a_2();
        replacementMode.a = productParams.a;
        replacementMode.d = productParams.c;
        replacementMode.b = productParams.b;
        flow.c = replacementMode;
        com.android.billingclient.api.b_2 billingFlowParams = flow.a();
        com.android.billingclient.api.c_2 rsp = billingClient.d(activity, billingFlowParams);
        LogUtils.log("bm launch billing response code = " + rsp.a);
    }

    @Override
    public void onAcknowledgePurchaseResponse(com.android.billingclient.api.c_2 result) {
        if (result.a == 0) {
            LogUtils.log("bm ack subs success...");
        }
    }

    public void queryPurchases(boolean force) {
        purchases.clear();
        purchaseMap.clear();
        if (!billingClient.c()) {
            LogUtils.log("bm billing client not ready...");
        } else {
            LogUtils.log("bm start query purchase... querying = " + subsQuerying);
            if (!subsQuerying) {
                subsQuerying = true;
                forceQuery = force;
                QueryParams queryParams = new QueryParams();
                queryParams.productType = "subs";
                com.android.billingclient.api.a_2 client = billingClient;
                String type = queryParams.productType;
                SubsPurchaseListener listener = new SubsPurchaseListener(this);
                client.o(type, listener);
            }
        }
        if (!billingClient.c()) {
            LogUtils.log("bm billing client not ready...");
        } else {
            LogUtils.log("bm start query purchase... querying = " + inappQuerying);
            if (!inappQuerying) {
                inappQuerying = true;
                forceQuery = force;
                QueryParams queryParams = new QueryParams();
                queryParams.productType = "inapp";
                com.android.billingclient.api.a_2 client = billingClient;
                String type = queryParams.productType;
                OnetimePurchaseListener listener = new OnetimePurchaseListener(this);
                client.o(type, listener);
            }
        }
    }

    public void handlePurchases(List<Purchase> purchasesList) {
        purchases.clear();
        purchaseMap.clear();
        for (Purchase purchase : purchasesList) {
            if (purchase != null && purchase.b() == 1) {
                clearSavedKeys();
                AdPrefs.getInstance().putBoolean("key_ad_premium_status", true, false);
                AdPrefs.getInstance().putBoolean("key_ads_enable", false, false);
                PrefsHolder.getInstance().prefs.edit().putString(
                    (String) purchase.f().get(0),
                    purchase.d()
                ).apply();
            }
            StringBuilder ps = new StringBuilder("bm purchase = ")
                .append(purchase).append("\n").append("purchaseState = ");
            if (purchase != null) {
                ps.append(purchase.b());
            } else {
                ps.append("");
            }
            LogUtils.log(ps.toString());
            // state 1: purchased
            if (purchase != null && purchase.b() == 1) {
                boolean ack = purchase.c.optBoolean("acknowledged", true);
                LogUtils.log("bm ack = " + ack + " auto renewing = " + purchase.e());
                if (!ack && billingClient.c()) {
                    new AcknowledgeParams.Builder();
                    String token = purchase.d();
                    if (token == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    AcknowledgeParams acknowledgePurchaseParams = new AcknowledgeParams();
                    acknowledgePurchaseParams.purchaseToken = token;
                    billingClient.a(acknowledgePurchaseParams, this);
                    String subId = (String) purchase.f().get(0);
                    com.android.billingclient.api.d_2 subProd = null;
                    if (!productDetails.isEmpty()) {
                        subProd = productDetails.stream()
                            .filter(item -> TextUtils.equals(subId, item.c))
                            .findFirst().orElse(null);
                    }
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
                    String pageSource = TextUtils.isEmpty(source) ? "" : source;
                    report(pageSource, subId);
                    if (TextUtils.equals(subId, "subs.week")) {
                        double cost = 4.99;
                        EventTracker.trackEvent("subs_week_trial_success", subId, cost);
                        IapReporter.reportSubscription(
                            subId,
                            purchase.a(),
                            cost,
                            purchase.c(),
                            purchase.d(),
                            purchase.e(),
                            attribution
                        );
                    } else if (TextUtils.equals(subId, "subs.week.premium")) {
                        double cost = 4.99;
                        EventTracker.trackEvent("subs_week_premium_success", subId, cost);
                        IapReporter.reportSubscription(
                            subId,
                            purchase.a(),
                            cost,
                            purchase.c(),
                            purchase.d(),
                            purchase.e(),
                            attribution
                        );
                    } else if (TextUtils.equals(subId, "subs.month")) {
                        double cost = 9.99;
                        EventTracker.trackEvent("subs_month_trial_success", subId, cost);
                        IapReporter.reportSubscription(
                            subId,
                            purchase.a(),
                            cost,
                            purchase.c(),
                            purchase.d(),
                            purchase.e(),
                            attribution
                        );
                    } else if (TextUtils.equals(subId, "subs.month.premium")) {
                        double cost = 9.99;
                        EventTracker.trackEvent("subs_month_premium_success", subId, cost);
                        IapReporter.reportSubscription(
                            subId,
                            purchase.a(),
                            cost,
                            purchase.c(),
                            purchase.d(),
                            purchase.e(),
                            attribution
                        );
                    } else if (TextUtils.equals(subId, "subs.year")) {
                        double cost = 49.99;
                        EventTracker.trackEvent("subs_year_trial_success", subId, cost);
                        IapReporter.reportSubscription(
                            subId,
                            purchase.a(),
                            cost,
                            purchase.c(),
                            purchase.d(),
                            purchase.e(),
                            attribution
                        );
                        RatingPrompt.show();
                    } else if (TextUtils.equals(subId, "subs.year.premium")) {
                        double cost = 49.99;
                        EventTracker.trackEvent("subs_year_premium_success", subId, cost);
                        IapReporter.reportSubscription(
                            subId,
                            purchase.a(),
                            cost,
                            purchase.c(),
                            purchase.d(),
                            purchase.e(),
                            attribution
                        );
                        RatingPrompt.show();
                    } else if (TextUtils.equals(subId, "pro.lifetime")) {
                        double cost = 59.99;
                        EventTracker.trackEvent("subs_lifetime_premium_success", subId, cost);
                        IapReporter.reportSubscription(
                            subId,
                            purchase.a(),
                            cost,
                            purchase.c(),
                            purchase.d(),
                            purchase.e(),
                            attribution
                        );
                        RatingPrompt.show();
                    }
                    purchaseMap.put(subId, purchase);
                    notifyPurchaseMapListeners();
                }
            }
        }
        purchases.addAll(purchasesList);
        notifyPurchaseListeners();
    }

    public void startBillingClient() {
        LogUtils.log("bm billing manager onCreated");
        if (billingClient == null || billingClient.a == 3) {
            Application context = application;
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            billingClient = new com.android.billingclient.api.a_2(context, this, true);
        }
        reconnectCount = 0;
        connectBillingClient();
    }

    public void connectBillingClient() {
        try {
            LogUtils.log("bm conn state = " + billingClient.a);
            if (!billingClient.c()) {
                int conState = billingClient.a;
                if (conState != 1) {
                    billingClient.h(this);
                } else {
                    LogUtils.log("bm client is connecting...");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void notifyPurchaseListeners() {
        for (PurchaseListener listener : listeners) {
            listener.onPurchasesUpdated(purchases);
        }
    }

    public void notifyPurchaseMapListeners() {
        for (PurchaseListener listener : listeners) {
            listener.onPurchaseMapUpdated(purchaseMap);
        }
    }

    private void report(String source, String subId) {
        try {
            float price = PriceTable.getPrice(subId);
            JSONObject prop = new JSONObject();
            prop.put("source", source);
            prop.put("plan", subId);
            prop.put("cost", Float.valueOf(price));
            AnalyticsHub.Tracker.track("pro_plan_subscribe", prop);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
