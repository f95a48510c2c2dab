/*
 * Backs a premium purchase screen: it exposes a list of rates as LiveData and offers static entry
 * points that start Google Play purchases for the lifetime, monthly, weekly and yearly products.
 * The rates LiveData comes from a lazy that also launches a RatesLoader coroutine in the view
 * model's scope, and the constructor forces that lazy, so loading starts with the view model. Each
 * launch method ignores null product details, asks BillingManager for its first held purchase, and
 * from that purchase's product id picks a toast, an upgrade flow from the held purchase, or a
 * fresh billing flow.
 */
package app.billing3;

import android.app.Activity;
import android.app.Application;
import android.widget.Toast;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.billing.BillingManager;
import com.alibaba.fastjson.JSON;
import com.ai.chat.gpt.aichat.data.RateBeanJava;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import util.LogUtils;

public final class PremiumViewModel extends AndroidViewModel {

    /**
     * Creates the rates LiveData and starts its load in one step, the first time getValue is
     * called; later calls return the same object without loading again.
     */
    public final Lazy<MutableLiveData<List<RateBeanJava>>> ratesLazy;

    public final MutableLiveData<List<RateBeanJava>> rates;

    public PremiumViewModel(Application application) {
        super(application);
        this.ratesLazy = LazyKt.lazy(new Function0<MutableLiveData<List<RateBeanJava>>>() {
            @Override
            public MutableLiveData<List<RateBeanJava>> invoke() {
                MutableLiveData<List<RateBeanJava>> liveData = new MutableLiveData<>();
                // The rates are loaded in the background within the view model's scope.
                BuildersKt.launch(ViewModelKt.getViewModelScope(PremiumViewModel.this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RatesLoader(PremiumViewModel.this));
                return liveData;
            }
        });
        // Forcing the lazy here starts the load as soon as the view model is built, and rates is
        // the same object the lazy holds.
        this.rates = this.ratesLazy.getValue();
    }

    /**
     * Starts a one-time purchase of productDetails. If BillingManager already reports a held
     * purchase, no flow starts: holding pro.lifetime shows the owned toast, and holding any other
     * product, for example subs.week, shows the toast saying lifetime cannot be reached by upgrade
     * or downgrade. A null productDetails does nothing.
     */
    public static void launchLifetime(Activity activity, com.android.billingclient.api.ProductDetails productDetails) {
        if (productDetails != null) {
            // Only the first held purchase, and within it only the first product id, is compared.
            Purchase purchase = BillingManager.getInstance().getFirstPurchase();
            if (purchase != null) {
                LogUtils.log(JSON.toJSONString(purchase));
                if (Intrinsics.areEqual("pro.lifetime", (String) purchase.getProducts().get(0))) {
                    Toast.makeText(activity, com.ai.chat.gpt.aichat.R.string.iap_sub_owned_tips, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Toast.makeText(activity, com.ai.chat.gpt.aichat.R.string.iap_lifetime_downgrade_or_upgrade_not_supported, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // The flow has a single ProductDetailsParams and no offer token, and it goes straight
            // to the billing client instead of through BillingManager.launchBillingFlow.
            BillingManager manager = BillingManager.getInstance();
            ArrayList arrayList = new ArrayList();
            BillingFlowParams.ProductDetailsParams.Builder productParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
            productParamsBuilder.setProductDetails(productDetails);
            arrayList.add(productParamsBuilder.build());
            BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder();
            flowParamsBuilder.setProductDetailsParamsList(new ArrayList(arrayList));
            com.android.billingclient.api.BillingFlowParams params = flowParamsBuilder.build();
            // Only the response code of the launch is logged; the outcome of the purchase is not
            // handled here.
            LogUtils.log("bm launch billing response code = "
                    + manager.billingClient.launchBillingFlow(activity, params).getResponseCode());
        }
    }

    /**
     * Buys the monthly subscription or moves a held purchase to it. Holding subs.month or
     * subs.month.premium only shows the owned toast, and holding pro.lifetime shows the
     * not-supported toast. Any other held product, for example subs.year, is passed to
     * launchUpgradeFlow, and with nothing held launchBillingFlow starts a new purchase.
     */
    public static void launchSubsMonth(Activity activity, com.android.billingclient.api.ProductDetails productDetails) {
        if (productDetails != null) {
            String offerToken;
            // offerToken comes from the first entry of the subscription offers. A null list gives null.
            // An empty list throws on get(0), which the catch also turns into null, so the
            // purchase still goes ahead.
            try {
                List list = productDetails.getSubscriptionOfferDetails();
                if (list != null) {
                    offerToken = ((com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails) list.get(0)).getOfferToken();
                } else {
                    offerToken = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                offerToken = null;
            }
            // The purchase is fetched after the offer token, so a failed token lookup still
            // reaches this check.
            Purchase purchase = BillingManager.getInstance().getFirstPurchase();
            if (purchase != null) {
                LogUtils.log(JSON.toJSONString(purchase));
                // Only the first entry of purchase.getProducts() decides the branch.
                String oldProductionId = (String) purchase.getProducts().get(0);
                // Either tier of the monthly plan counts as already owned, so a holder of the
                // premium tier cannot switch to the other tier here.
                if (Intrinsics.areEqual("subs.month", oldProductionId) || Intrinsics.areEqual("subs.month.premium", oldProductionId)) {
                    Toast.makeText(activity, com.ai.chat.gpt.aichat.R.string.iap_sub_owned_tips, Toast.LENGTH_SHORT).show();
                } else if (Intrinsics.areEqual("pro.lifetime", oldProductionId)) {
                    Toast.makeText(activity, com.ai.chat.gpt.aichat.R.string.iap_others_downgrade_or_upgrade__to_lifetime_not_supported, Toast.LENGTH_SHORT).show();
                } else if (Intrinsics.areEqual("pro.lifetime", oldProductionId)) {
                    Toast.makeText(activity, com.ai.chat.gpt.aichat.R.string.iap_others_downgrade_or_upgrade__to_lifetime_not_supported, Toast.LENGTH_SHORT).show();
                } else {
                    // The held purchase is handed over with the new product details so
                    // BillingManager can run the change; offerToken may be null at this point.
                    BillingManager.getInstance().launchUpgradeFlow(activity, purchase, productDetails, offerToken);
                }
            } else {
                // With nothing held, a plain purchase starts, again with the possibly null
                // offerToken.
                BillingManager.getInstance().launchBillingFlow(activity, productDetails, offerToken);
            }
        }
    }

    /**
     * Same decision as launchSubsMonth, with subs.week and subs.week.premium as the products that
     * count as already owned.
     */
    public static void launchSubsWeek(Activity activity, com.android.billingclient.api.ProductDetails productDetails) {
        if (productDetails != null) {
            String offerToken;
            // offerToken is taken as in launchSubsMonth, so a null or empty offer list leaves it
            // null.
            try {
                List list = productDetails.getSubscriptionOfferDetails();
                if (list != null) {
                    offerToken = ((com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails) list.get(0)).getOfferToken();
                } else {
                    offerToken = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                offerToken = null;
            }
            Purchase purchase = BillingManager.getInstance().getFirstPurchase();
            if (purchase != null) {
                LogUtils.log(JSON.toJSONString(purchase));
                // Example: a held subs.month purchase matches neither check and so reaches
                // launchUpgradeFlow toward the weekly product.
                String oldProductionId = (String) purchase.getProducts().get(0);
                if (Intrinsics.areEqual("subs.week", oldProductionId) || Intrinsics.areEqual("subs.week.premium", oldProductionId)) {
                    Toast.makeText(activity, com.ai.chat.gpt.aichat.R.string.iap_sub_owned_tips, Toast.LENGTH_SHORT).show();
                } else if (Intrinsics.areEqual("pro.lifetime", oldProductionId)) {
                    Toast.makeText(activity, com.ai.chat.gpt.aichat.R.string.iap_others_downgrade_or_upgrade__to_lifetime_not_supported, Toast.LENGTH_SHORT).show();
                } else {
                    BillingManager.getInstance().launchUpgradeFlow(activity, purchase, productDetails, offerToken);
                }
            } else {
                BillingManager.getInstance().launchBillingFlow(activity, productDetails, offerToken);
            }
        }
    }

    /**
     * Same decision as launchSubsMonth, with subs.year and subs.year.premium as the products that
     * count as already owned.
     */
    public static void launchSubsYear(Activity activity, com.android.billingclient.api.ProductDetails productDetails) {
        if (productDetails != null) {
            String offerToken;
            try {
                List list = productDetails.getSubscriptionOfferDetails();
                if (list != null) {
                    offerToken = ((com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails) list.get(0)).getOfferToken();
                } else {
                    offerToken = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                offerToken = null;
            }
            Purchase purchase = BillingManager.getInstance().getFirstPurchase();
            if (purchase != null) {
                LogUtils.log(JSON.toJSONString(purchase));
                String oldProductionId = (String) purchase.getProducts().get(0);
                if (Intrinsics.areEqual("subs.year", oldProductionId) || Intrinsics.areEqual("subs.year.premium", oldProductionId)) {
                    Toast.makeText(activity, com.ai.chat.gpt.aichat.R.string.iap_sub_owned_tips, Toast.LENGTH_SHORT).show();
                } else if (Intrinsics.areEqual("pro.lifetime", oldProductionId)) {
                    Toast.makeText(activity, com.ai.chat.gpt.aichat.R.string.iap_others_downgrade_or_upgrade__to_lifetime_not_supported, Toast.LENGTH_SHORT).show();
                } else if (Intrinsics.areEqual("pro.lifetime", oldProductionId)) {
                    Toast.makeText(activity, com.ai.chat.gpt.aichat.R.string.iap_others_downgrade_or_upgrade__to_lifetime_not_supported, Toast.LENGTH_SHORT).show();
                } else {
                    BillingManager.getInstance().launchUpgradeFlow(activity, purchase, productDetails, offerToken);
                }
            } else {
                // With no held purchase a new yearly purchase starts through BillingManager.
                BillingManager.getInstance().launchBillingFlow(activity, productDetails, offerToken);
            }
        }
    }

    /**
     * Same as launchSubsWeek, except the held purchase is not first logged as JSON.
     */
    public static void launchSubsWeekWithoutLog(Activity activity, com.android.billingclient.api.ProductDetails productDetails) {
        if (productDetails != null) {
            String offerToken;
            try {
                List list = productDetails.getSubscriptionOfferDetails();
                if (list != null) {
                    offerToken = ((com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails) list.get(0)).getOfferToken();
                } else {
                    offerToken = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                offerToken = null;
            }
            Purchase purchase = BillingManager.getInstance().getFirstPurchase();
            if (purchase != null) {
                // As in the logged variant, only the first product id of the first held purchase
                // decides the branch.
                String oldProductionId = (String) purchase.getProducts().get(0);
                if (Intrinsics.areEqual("subs.week", oldProductionId) || Intrinsics.areEqual("subs.week.premium", oldProductionId)) {
                    Toast.makeText(activity, com.ai.chat.gpt.aichat.R.string.iap_sub_owned_tips, Toast.LENGTH_SHORT).show();
                } else if (Intrinsics.areEqual("pro.lifetime", oldProductionId)) {
                    Toast.makeText(activity, com.ai.chat.gpt.aichat.R.string.iap_others_downgrade_or_upgrade__to_lifetime_not_supported, Toast.LENGTH_SHORT).show();
                } else {
                    BillingManager.getInstance().launchUpgradeFlow(activity, purchase, productDetails, offerToken);
                }
            } else {
                BillingManager.getInstance().launchBillingFlow(activity, productDetails, offerToken);
            }
        }
    }
}
