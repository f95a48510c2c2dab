/*
 * Handles the free-trial button on the premium screen (kind 0) and marks the rate dialog as rated
 * (kind 1). For kind 0 the first active plan item, checked in the order year, month, week, decides
 * the product. For year and month the code reads the first subscription offer's token and then
 * does one of three things: starts a new purchase, starts an upgrade from the user's existing
 * purchase, or shows a toast when that purchase is the same plan or a lifetime one. Week is handed
 * to PremiumViewModel. After each plan branch the selected price is recorded in PriceTable under
 * that plan's product id.
 */
package app.click;

import android.view.View;

import android.widget.Toast;

import com.ai.chat.gpt.aichat.R;
import com.ai.chat.gpt.aichat.activity.PremiumActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.ProductDetails;

import java.util.List;

import app.analytics.PriceTable;
import app.billing.BillingManager;
import app.billing3.PremiumViewModel;
import analytics.AnalyticsHub;
import databinding.ActivityPremiumBinding;
import app.rate2.RateDialogFragment;
import kotlin.jvm.internal.Intrinsics;

public final class FreeTrialClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public FreeTrialClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                PremiumActivity activity = (PremiumActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // The click is tracked before any binding or plan check, so it is logged even when
                // no plan item is active.
                AnalyticsHub.EventTracker.track("subs_click_free_trial");
                ActivityPremiumBinding binding = activity.binding;
                // Stays null unless an offer is found; a null token is passed to the billing calls
                // unchanged.
                String offerToken = null;

                if (binding != null) {
                    // Only one plan branch runs: year wins over month and month wins over week.
                    // With none active, only the tracking event happens.
                    if (binding.itemYear.itemActive) {
                        activity.showLoading();

                        // The binding is read again after showLoading(); if it is unset, this
                        // throws here as well.
                        ActivityPremiumBinding currentBinding = activity.binding;
                        if (currentBinding != null) {
                            ProductDetails productDetails = currentBinding.itemYear.getProductDetails();

                            // A null ProductDetails skips both the offer lookup and any billing
                            // flow, but the price is still recorded below.
                            if (productDetails != null) {
                                // An empty offer list makes get(0) throw
                                // IndexOutOfBoundsException, which is caught here and leaves
                                // offerToken null.
                                try {
                                    List offers = productDetails.getSubscriptionOfferDetails();
                                    if (offers != null) {
                                        offerToken = ((ProductDetails.SubscriptionOfferDetails) offers.get(0)).getOfferToken();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                Purchase firstPurchase = BillingManager.getInstance().getFirstPurchase();

                                // an existing purchase is either already this plan, a lifetime one, or gets upgraded
                                if (firstPurchase != null) {
                                    // Only the first product of the first purchase is compared.
                                    // For example, with the year item active and an existing
                                    // "subs.month" purchase, the code reaches the else branch and
                                    // starts an upgrade from month to year.
                                    String firstProductId = (String) firstPurchase.getProducts().get(0);
                                    // Both the plain and the ".premium" yearly ids count as
                                    // already owned.
                                    if (Intrinsics.areEqual("subs.year", firstProductId) || Intrinsics.areEqual("subs.year.premium", firstProductId)) {
                                        Toast.makeText(activity, R.string.iap_sub_owned_tips, Toast.LENGTH_SHORT).show();
                                    } else if (Intrinsics.areEqual("pro.lifetime", firstProductId)) {
                                        Toast.makeText(activity, R.string.iap_others_downgrade_or_upgrade__to_lifetime_not_supported, Toast.LENGTH_SHORT).show();
                                    } else {
                                        BillingManager.getInstance().launchUpgradeFlow(activity, firstPurchase, productDetails, offerToken);
                                    }
                                } else {
                                    BillingManager.getInstance().launchBillingFlow(activity, productDetails, offerToken);
                                }
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        // Recorded under "subs.year" however the branch above ended, including
                        // after the owned and lifetime toasts.
                        PriceTable.recordPrice(activity.getSelectedPrice(), "subs.year");
                    } else if (binding.itemMonth.itemActive) {
                        activity.showLoading();

                        ActivityPremiumBinding currentBinding = activity.binding;
                        if (currentBinding != null) {
                            ProductDetails productDetails = currentBinding.itemMonth.getProductDetails();
                            if (productDetails != null) {
                                try {
                                    List offers = productDetails.getSubscriptionOfferDetails();
                                    if (offers != null) {
                                        offerToken = ((ProductDetails.SubscriptionOfferDetails) offers.get(0)).getOfferToken();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                Purchase firstPurchase = BillingManager.getInstance().getFirstPurchase();

                                if (firstPurchase != null) {
                                    String firstProductId = (String) firstPurchase.getProducts().get(0);
                                    // Mirrors the year branch: either monthly id counts as owned,
                                    // "pro.lifetime" blocks the change, and any other product
                                    // starts an upgrade.
                                    if (Intrinsics.areEqual("subs.month", firstProductId) || Intrinsics.areEqual("subs.month.premium", firstProductId)) {
                                        Toast.makeText(activity, R.string.iap_sub_owned_tips, Toast.LENGTH_SHORT).show();
                                    } else if (Intrinsics.areEqual("pro.lifetime", firstProductId)) {
                                        Toast.makeText(activity, R.string.iap_others_downgrade_or_upgrade__to_lifetime_not_supported, Toast.LENGTH_SHORT).show();
                                    } else {
                                        BillingManager.getInstance().launchUpgradeFlow(activity, firstPurchase, productDetails, offerToken);
                                    }
                                } else {
                                    BillingManager.getInstance().launchBillingFlow(activity, productDetails, offerToken);
                                }
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        // As in the year branch, the price is recorded even when no flow was
                        // launched.
                        PriceTable.recordPrice(activity.getSelectedPrice(), "subs.month");
                    } else if (binding.itemWeek.itemActive) {
                        activity.showLoading();

                        ActivityPremiumBinding currentBinding = activity.binding;
                        if (currentBinding != null) {
                            // The week plan skips the offer-token and existing-purchase handling
                            // done above and leaves the whole launch to PremiumViewModel.
                            PremiumViewModel.launchSubsWeekWithoutLog(activity, currentBinding.itemWeek.getProductDetails());

                            PriceTable.recordPrice(activity.getSelectedPrice(), "subs.week");
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                break;
            }
            case 1: {
                RateDialogFragment rateDialogFragment = (RateDialogFragment) target;
                Intrinsics.checkNotNullParameter(rateDialogFragment, "this$0");
                // Kind 1 only sets the flag; it neither dismisses the dialog nor opens anything.
                rateDialogFragment.isRated = true;
                break;
            }
        }
    }
}
