package app.billing3;

import android.app.Application;

import androidx.appcompat.app.t_2;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.e0_2;

import ch.o;

import app.billing.BillingManager;
import app.json.BaseJsonArray;
import com.ai.chat.gpt.aichat.activity.PremiumActivity;
import com.ai.chat.gpt.aichat.data.RateBeanJava;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import ph.i_2;

/**
 * Holds the rate list for PremiumActivity, plus static helpers that start or switch a purchase.
 * Every launch helper does nothing when productDetails is null.
 */
public final class PremiumViewModel extends AndroidViewModel {

    public final Lazy ratesLazy;

    public final e0_2<List<RateBeanJava>> rates;

    public PremiumViewModel(Application application) {
        super(application);
        this.ratesLazy = i_2.i(new Function0<e0_2<List<RateBeanJava>>>() {
            @Override
            public e0_2<List<RateBeanJava>> invoke() {
                e0_2<List<RateBeanJava>> liveData = new e0_2<>();
                // The rates are loaded in the background within the view model's scope.
                o.i(ViewModelKt.getViewModelScope(PremiumViewModel.this), null, new RatesLoader(PremiumViewModel.this, null), 3);
                return liveData;
            }
        });
        // Reading the Lazy here runs its initializer during construction. The rates load therefore
        // starts as soon as the view model exists, and rates refers to the value that initializer
        // created.
        this.rates = (e0_2) this.ratesLazy.getValue();
    }

    /**
     * Starts the lifetime purchase only when no purchase is held. A held purchase always returns
     * early. If its first product is pro.lifetime, the iap_sub_owned_tips message is used;
     * otherwise the lifetime downgrade-or-upgrade message is used.
     */
    public static void launchLifetime(PremiumActivity activity, com.android.billingclient.api.d_2 productDetails) {
        if (productDetails != null) {
            Purchase purchase = BillingManager.getInstance().getPurchase();
            if (purchase != null) {
                i_2.g(BaseJsonArray.toJson(purchase));
                if (Intrinsics.areEqual("pro.lifetime", (String) purchase.f().get(0))) {
                    t_2.q(activity, com.ai.chat.gpt.aichat.R.string.iap_sub_owned_tips);
                    return;
                } else {
                    t_2.p(activity, com.ai.chat.gpt.aichat.R.string.iap_lifetime_downgrade_or_upgrade_not_supported);
                    return;
                }
            }
            // The flow params carry a list holding just this one product.
            BillingManager manager = BillingManager.getInstance();
            ArrayList arrayList = new ArrayList();
            com.android.billingclient.api.b_2.b_3.a_2 productParamsBuilder = new com.android.billingclient.api.b_2.b_3.a_2();
            productParamsBuilder.b(productDetails);
            arrayList.add(productParamsBuilder.a());
            com.android.billingclient.api.b_2.a_2 flowParamsBuilder = new com.android.billingclient.api.b_2.a_2();
            flowParamsBuilder.a = new ArrayList(arrayList);
            com.android.billingclient.api.b_2 params = flowParamsBuilder.a();
            // The launch response code is only passed on with a text prefix; this method does not
            // act on it.
            i_2.e(com.google.android.gms.common.data.a_2.d("bm launch billing response code = ",
                    manager.billingClient.d(activity, params).a));
        }
    }

    /**
     * An owned monthly plan (plain or premium id) or a held pro.lifetime stops with a message. Any
     * other held purchase is replaced by this plan, and with none a new purchase starts.
     */
    public static void launchSubsMonth(PremiumActivity activity, com.android.billingclient.api.d_2 productDetails) {
        if (productDetails != null) {
            String skuOrderId;
            // skuOrderId comes from the first entry of productDetails.h. A null list gives null.
            // An empty list throws on get(0), which the catch also turns into null, so the
            // purchase still goes ahead.
            try {
                List list = productDetails.h;
                if (list != null) {
                    skuOrderId = ((com.android.billingclient.api.d_2.d_3) list.get(0)).a;
                } else {
                    skuOrderId = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                skuOrderId = null;
            }
            Purchase purchase = BillingManager.getInstance().getPurchase();
            if (purchase != null) {
                i_2.g(BaseJsonArray.toJson(purchase));
                // Only the first entry of purchase.f() decides the branch.
                String oldProductionId = (String) purchase.f().get(0);
                if (Intrinsics.areEqual("subs.month", oldProductionId) || Intrinsics.areEqual("subs.month.premium", oldProductionId)) {
                    t_2.q(activity, com.ai.chat.gpt.aichat.R.string.iap_sub_owned_tips);
                } else if (Intrinsics.areEqual("pro.lifetime", oldProductionId)) {
                    t_2.p(activity, com.ai.chat.gpt.aichat.R.string.iap_others_downgrade_or_upgrade__to_lifetime_not_supported);
                } else if (Intrinsics.areEqual("pro.lifetime", oldProductionId)) {
                    t_2.p(activity, com.ai.chat.gpt.aichat.R.string.iap_others_downgrade_or_upgrade__to_lifetime_not_supported);
                } else {
                    // Any other held product, such as a plan of another length, goes through
                    // replacement with the new details.
                    BillingManager.getInstance().replacePurchase(activity, purchase, productDetails, skuOrderId);
                }
            } else {
                BillingManager.getInstance().launchPurchase(activity, productDetails, skuOrderId);
            }
        }
    }

    /**
     * Same rules as launchSubsMonth, for the weekly ids subs.week and subs.week.premium.
     */
    public static void launchSubsWeek(PremiumActivity activity, com.android.billingclient.api.d_2 productDetails) {
        if (productDetails != null) {
            String skuOrderId;
            try {
                List list = productDetails.h;
                if (list != null) {
                    skuOrderId = ((com.android.billingclient.api.d_2.d_3) list.get(0)).a;
                } else {
                    skuOrderId = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                skuOrderId = null;
            }
            Purchase purchase = BillingManager.getInstance().getPurchase();
            if (purchase != null) {
                i_2.g(BaseJsonArray.toJson(purchase));
                String oldProductionId = (String) purchase.f().get(0);
                if (Intrinsics.areEqual("subs.week", oldProductionId) || Intrinsics.areEqual("subs.week.premium", oldProductionId)) {
                    t_2.q(activity, com.ai.chat.gpt.aichat.R.string.iap_sub_owned_tips);
                } else if (Intrinsics.areEqual("pro.lifetime", oldProductionId)) {
                    t_2.p(activity, com.ai.chat.gpt.aichat.R.string.iap_others_downgrade_or_upgrade__to_lifetime_not_supported);
                } else {
                    BillingManager.getInstance().replacePurchase(activity, purchase, productDetails, skuOrderId);
                }
            } else {
                BillingManager.getInstance().launchPurchase(activity, productDetails, skuOrderId);
            }
        }
    }

    /**
     * Same rules as launchSubsMonth, for the yearly ids subs.year and subs.year.premium.
     */
    public static void launchSubsYear(PremiumActivity activity, com.android.billingclient.api.d_2 productDetails) {
        if (productDetails != null) {
            String skuOrderId;
            try {
                List list = productDetails.h;
                if (list != null) {
                    skuOrderId = ((com.android.billingclient.api.d_2.d_3) list.get(0)).a;
                } else {
                    skuOrderId = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                skuOrderId = null;
            }
            Purchase purchase = BillingManager.getInstance().getPurchase();
            if (purchase != null) {
                i_2.g(BaseJsonArray.toJson(purchase));
                String oldProductionId = (String) purchase.f().get(0);
                if (Intrinsics.areEqual("subs.year", oldProductionId) || Intrinsics.areEqual("subs.year.premium", oldProductionId)) {
                    t_2.q(activity, com.ai.chat.gpt.aichat.R.string.iap_sub_owned_tips);
                } else if (Intrinsics.areEqual("pro.lifetime", oldProductionId)) {
                    t_2.p(activity, com.ai.chat.gpt.aichat.R.string.iap_others_downgrade_or_upgrade__to_lifetime_not_supported);
                } else if (Intrinsics.areEqual("pro.lifetime", oldProductionId)) {
                    t_2.p(activity, com.ai.chat.gpt.aichat.R.string.iap_others_downgrade_or_upgrade__to_lifetime_not_supported);
                } else {
                    BillingManager.getInstance().replacePurchase(activity, purchase, productDetails, skuOrderId);
                }
            } else {
                BillingManager.getInstance().launchPurchase(activity, productDetails, skuOrderId);
            }
        }
    }

    /**
     * Same as launchSubsWeek, except the held purchase is not first passed to i_2.g as JSON.
     */
    public static void launchSubsWeekWithoutLog(PremiumActivity activity, com.android.billingclient.api.d_2 productDetails) {
        if (productDetails != null) {
            String skuOrderId;
            try {
                List list = productDetails.h;
                if (list != null) {
                    skuOrderId = ((com.android.billingclient.api.d_2.d_3) list.get(0)).a;
                } else {
                    skuOrderId = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                skuOrderId = null;
            }
            Purchase purchase = BillingManager.getInstance().getPurchase();
            if (purchase != null) {
                String oldProductionId = (String) purchase.f().get(0);
                if (Intrinsics.areEqual("subs.week", oldProductionId) || Intrinsics.areEqual("subs.week.premium", oldProductionId)) {
                    t_2.q(activity, com.ai.chat.gpt.aichat.R.string.iap_sub_owned_tips);
                } else if (Intrinsics.areEqual("pro.lifetime", oldProductionId)) {
                    t_2.p(activity, com.ai.chat.gpt.aichat.R.string.iap_others_downgrade_or_upgrade__to_lifetime_not_supported);
                } else {
                    BillingManager.getInstance().replacePurchase(activity, purchase, productDetails, skuOrderId);
                }
            } else {
                BillingManager.getInstance().launchPurchase(activity, productDetails, skuOrderId);
            }
        }
    }
}
