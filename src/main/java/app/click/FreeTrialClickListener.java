package app.click;

import android.view.View;

import androidx.appcompat.app.t_2;

import com.ai.chat.gpt.aichat.R;
import com.ai.chat.gpt.aichat.activity.PremiumActivity;
import com.ai.chat.gpt.aichat.databinding.ActivityPremiumBinding;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.d_2;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;

import java.util.List;

import app.analytics.PriceTable;
import app.billing.BillingManager;
import app.billing3.PremiumViewModel;
import app.events.EventLogger;
import app.rate2.RateDialogFragment;
import app.util.Checks;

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
                int index = PremiumActivity.DEFAULT_INDEX;
                Checks.checkNotNullParameter(activity, "this$0");

                EventLogger.log("subs_click_free_trial");
                ActivityPremiumBinding binding = activity.binding;
                // offerToken stays null when there is no offers list or reading it fails, and the
                // billing flow is then started with a null token.
                String offerToken = null;

                if (binding != null) {
                    // This path has no lifetime branch. A selected lifetime plan does nothing
                    // beyond the logged event.
                    if (binding.yearlyPlan.selected) {
                        activity.showLoading();

                        ActivityPremiumBinding currentBinding = activity.binding;
                        if (currentBinding != null) {
                            d_2 productDetails = currentBinding.yearlyPlan.getProductDetails();

                            // With null product details no flow starts, yet the loading view stays
                            // shown and the price is still recorded.
                            if (productDetails != null) {
                                try {
                                    // Only the first offer is used. An empty list makes get(0)
                                    // throw IndexOutOfBoundsException, which the catch swallows,
                                    // leaving the token null.
                                    List offers = productDetails.h;
                                    if (offers != null) {
                                        offerToken = ((d_2.d_3) offers.get(0)).a;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                Purchase firstPurchase = BillingManager.getInstance().getFirstPurchase();

                                // an existing purchase is either already this plan, a lifetime one, or gets upgraded
                                if (firstPurchase != null) {
                                    // Only the first product id of the first purchase is compared.
                                    String firstProductId = (String) firstPurchase.f().get(0);
                                    // Both the plain and the premium yearly ids count as already
                                    // owned.
                                    if (Checks.areEqual("subs.year", firstProductId) || Checks.areEqual("subs.year.premium", firstProductId)) {
                                        t_2.q(activity, R.string.iap_sub_owned_tips);
                                    } else if (Checks.areEqual("pro.lifetime", firstProductId)) {
                                        t_2.p(activity, R.string.iap_others_downgrade_or_upgrade__to_lifetime_not_supported);
                                    } else {
                                        // Any other existing product besides lifetime goes through
                                        // the upgrade flow with the new details and offer token.
                                        BillingManager.getInstance().launchUpgradeFlow(activity, firstPurchase, productDetails, offerToken);
                                    }
                                } else {
                                    BillingManager.getInstance().launchBillingFlow(activity, productDetails, offerToken);
                                }
                            }
                        } else {
                            Checks.throwUninitialized("binding");
                            throw null;
                        }

                        // Recorded as "subs.year" here, while the get-premium path records
                        // "subs.year.premium".
                        PriceTable.recordPrice(activity.getPriceId(), "subs.year");
                    } else if (binding.monthlyPlan.selected) {
                        activity.showLoading();

                        ActivityPremiumBinding currentBinding = activity.binding;
                        if (currentBinding != null) {
                            d_2 productDetails = currentBinding.monthlyPlan.getProductDetails();
                            if (productDetails != null) {
                                try {
                                    List offers = productDetails.h;
                                    if (offers != null) {
                                        offerToken = ((d_2.d_3) offers.get(0)).a;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                Purchase firstPurchase = BillingManager.getInstance().getFirstPurchase();

                                if (firstPurchase != null) {
                                    String firstProductId = (String) firstPurchase.f().get(0);
                                    if (Checks.areEqual("subs.month", firstProductId) || Checks.areEqual("subs.month.premium", firstProductId)) {
                                        t_2.q(activity, R.string.iap_sub_owned_tips);
                                    } else if (Checks.areEqual("pro.lifetime", firstProductId)) {
                                        t_2.p(activity, R.string.iap_others_downgrade_or_upgrade__to_lifetime_not_supported);
                                    } else {
                                        BillingManager.getInstance().launchUpgradeFlow(activity, firstPurchase, productDetails, offerToken);
                                    }
                                } else {
                                    BillingManager.getInstance().launchBillingFlow(activity, productDetails, offerToken);
                                }
                            }
                        } else {
                            Checks.throwUninitialized("binding");
                            throw null;
                        }

                        PriceTable.recordPrice(activity.getPriceId(), "subs.month");
                    } else if (binding.weeklyPlan.selected) {
                        activity.showLoading();

                        ActivityPremiumBinding currentBinding = activity.binding;
                        if (currentBinding != null) {
                            // Weekly skips the offer lookup and the existing-purchase checks used
                            // by the other plans here.
                            PremiumViewModel.handleWeeklyPurchaseSimple(activity, currentBinding.weeklyPlan.getProductDetails());

                            PriceTable.recordPrice(activity.getPriceId(), "subs.week");
                        } else {
                            Checks.throwUninitialized("binding");
                            throw null;
                        }
                    }
                } else {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                break;
            }
            case 1: {
                RateDialogFragment rateDialogFragment = (RateDialogFragment) target;
                int i = RateDialogFragment.DEFAULT_INDEX;
                Checks.checkNotNullParameter(rateDialogFragment, "this$0");
                // This only sets isRated; the dialog is not dismissed by this click.
                rateDialogFragment.isRated = true;
                break;
            }
            default: {
                StyledPlayerControlView.f_2 viewHolder = (StyledPlayerControlView.f_2) target;
                int i = StyledPlayerControlView.f_2.e;
                int adapterPosition = viewHolder.getAdapterPosition();
                StyledPlayerControlView styledPlayerControlView = viewHolder.this$0;
                View anchorView = styledPlayerControlView.P;
                // Only adapter positions 0 and 1 are handled. Any other position, including
                // RecyclerView.NO_POSITION (-1), takes the dismiss branch.
                if (adapterPosition == 0) {
                    // getClass() throws NullPointerException if the anchor is null, before e is
                    // called.
                    anchorView.getClass();
                    styledPlayerControlView.e(styledPlayerControlView.x, anchorView);
                    break;
                } else if (adapterPosition == 1) {
                    anchorView.getClass();
                    styledPlayerControlView.e(styledPlayerControlView.z, anchorView);
                    break;
                } else {
                    styledPlayerControlView.A.dismiss();
                    break;
                }
            }
        }
    }
}
