/*
 * Exercises the billing manager through a whole subscription life: connecting and querying
 * products, launching purchase flows, restoring and acknowledging purchases, and turning the
 * premium flag and ads on or off. Each test resets the billing client's shared state, the cached
 * prefs holders and the manager singleton, then registers a listener that writes each callback as
 * a short line into told. Nothing asynchronous completes until idle() drains the main looper.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ai.chat.gpt.aichat.R;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import analytics.AnalyticsHub;
import app.ads3.AdsConfigLoader;
import app.ads3.AppHolder;
import app.billing3.PrefsHolder;
import app.billing3.PremiumViewModel;
import app.listener.PurchaseListener;
import app.prefs.AppPrefs;
import app.prefs.ServerSettings;
import prefs.AdPrefs;
import server.AdsConfigServer;

/** Connect, query, launch, acknowledge, restore and the premium flag, against the Play Billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BillingEngineTest {
    private BillingManager manager;
    /**
     * One line per listener call, such as "purchases 0" or "acknowledged [subs.week.premium]", in
     * call order.
     */
    private final List<String> told = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        BillingClient.reset();
        PrefsHolder.instances.clear();
        BillingManager.instance = null;
        manager = BillingManager.getInstance();
        manager.listeners.add(new PurchaseListener() {
            public void onProductsUpdated(List<ProductDetails> productDetails) { told.add("products " + productDetails.size()); }
            public void onPurchasesUpdated(List<Purchase> purchases) { told.add("purchases " + purchases.size()); }
            public void onPurchaseMapUpdated(Map<String, Purchase> purchaseMap) { told.add("acknowledged " + purchaseMap.keySet()); }
        });
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean premium() {
        return AdPrefs.getInstance().getBoolean("key_ad_premium_status", false);
    }

    /**
     * Product details the manager fetched for one id; fails if the last query did not return that
     * id.
     */
    private ProductDetails details(String productId) {
        return manager.productDetails.stream().filter(d -> d.getProductId().equals(productId)).findFirst().get();
    }

    /**
     * Asks the client directly for its subscription purchases, to see what the store side holds
     * apart from the manager's own record.
     */
    private List<Purchase> playPurchases() {
        List<Purchase> found = new ArrayList<>();
        manager.billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(),
                (result, list) -> found.addAll(list));
        idle();
        return found;
    }

    @Test
    public void connectsQueriesIsLeftUnpaidByACancelledFlowRestoresAnAddedPurchaseAndQueriesTheConfigsPlans() throws Exception {
        manager.startBillingClient();
        idle();
        assertTrue(manager.billingClient.isReady());
        // Before any config is loaded, the product list is the three premium plans in this order.
        assertEquals(Arrays.asList("subs.week.premium", "subs.month.premium", "subs.year.premium"),
                manager.productDetails.stream().map(ProductDetails::getProductId).collect(Collectors.toList()));

        told.clear();
        PremiumViewModel.launchSubsYear(activity, details("subs.year.premium"));
        idle();
        // With no purchase queued the flow ends without buying, and listeners hear of an empty
        // purchase list.
        assertEquals(Arrays.asList("purchases 0"), told);
        assertFalse(manager.hasSavedPurchases());
        assertFalse(premium());

        // State 1 is Purchase.PurchaseState.PURCHASED; the added purchase is only seen once the
        // manager queries again.
        Purchase added = BillingClient.addPurchase("subs.year.premium", 1);
        // Querying with true restores: premium goes on, ads are turned off, the token is saved
        // under the product id, the purchase is acknowledged, and the success event and restore
        // toast follow.
        manager.queryPurchases(true);
        idle();
        assertTrue(premium());
        assertFalse(AdPrefs.getInstance().getBoolean("key_ads_enable", true));
        assertTrue(manager.hasSavedPurchases());
        assertEquals(added.getPurchaseToken(), PrefsHolder.getInstance().prefs.getString("subs.year.premium", ""));
        assertTrue(playPurchases().get(0).isAcknowledged());
        assertTrue(AnalyticsHub.sdk.events.contains("subs_year_premium_success"));
        assertTrue(ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(R.string.iap_purchased_restore_success)));

        // the start's config lists its plans: they are queried again
        AdsConfigServer server = AdsConfigServer.start();
        AppPrefs.getInstance().putString(ServerSettings.KEY_BASE_URL, server.baseUrl());
        new AdsConfigLoader(AppHolder.instance, () -> { }).run();
        server.stop();
        idle();
        // Loading the config swaps the product list for the plans it names and queries them again.
        assertEquals(Arrays.asList("subs.week.premium", "subs.month.premium", "subs.year", "pro.lifetime"),
                manager.productDetails.stream().map(ProductDetails::getProductId).collect(Collectors.toList()));
    }

    @Test
    public void aPaidFlowBuysThePlanThatPlanIsThenOwnedAndAnotherPlanReplacesIt() {
        manager.startBillingClient();
        idle();
        // Queues a successful result for the next launched flow of this product.
        BillingClient.queuePurchase("subs.week.premium");
        PremiumViewModel.launchSubsWeek(activity, details("subs.week.premium"));
        idle();
        assertTrue(premium());
        assertTrue(told.contains("acknowledged [subs.week.premium]"));

        PremiumViewModel.launchSubsWeek(activity, details("subs.week.premium"));
        idle();
        // Launching a plan that is already owned only shows the owned toast.
        assertEquals(activity.getString(R.string.iap_sub_owned_tips), ShadowToast.getTextOfLatestToast());

        BillingClient.queuePurchase("subs.year.premium");
        PremiumViewModel.launchSubsYear(activity, details("subs.year.premium"));
        idle();
        List<Purchase> owned = playPurchases();
        // Buying the year plan leaves one owned purchase, so it replaced the week plan rather than
        // adding to it.
        assertEquals(1, owned.size());
        assertEquals(Arrays.asList("subs.year.premium"), owned.get(0).getProducts());
    }

    @Test
    public void aPendingPurchaseIsNotPremium() {
        // State 2 is PENDING: the purchase is neither saved nor acknowledged, and premium stays
        // off.
        BillingClient.addPurchase("subs.month.premium", 2);
        manager.startBillingClient();
        idle();
        assertFalse(manager.hasSavedPurchases());
        assertFalse(premium());
        assertFalse(playPurchases().get(0).isAcknowledged());
    }

    @Test
    public void premiumIsDroppedWhenPlayHasNoPurchaseLeft() {
        AdPrefs.getInstance().putBoolean("key_ad_premium_status", true, true);
        // A saved token with no matching purchase at the store is dropped on the first query,
        // which also clears premium and turns ads back on.
        PrefsHolder.getInstance().prefs.edit().putString("subs.week.premium", "an expired token").commit();
        manager.startBillingClient();
        idle();
        assertFalse(premium());
        assertTrue(AdPrefs.getInstance().getBoolean("key_ads_enable", false));
        assertFalse(manager.hasSavedPurchases());
    }
}
