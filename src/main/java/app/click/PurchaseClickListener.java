/*
 * Kind 0 handles the get-premium button. The first active plan item, checked in the order year,
 * month, week, lifetime, is launched through PremiumViewModel, and its price is recorded under
 * that plan's ".premium" or lifetime product id. Any other kind toggles automatic reading of
 * results in the chat screen, stores the new state, and stops speech when the toggle is turned
 * off. The target is typed as BaseActivity and cast to the concrete activity at click time.
 */
package app.click;

import android.view.View;

import com.ai.chat.gpt.aichat.activity.PremiumActivity;
import com.ai.chat.gpt.aichat.base.BaseActivity;
import com.ai.chat.gpt.aichat.base.TTSBaseActivity;
import com.ai.chat.gpt.aichat.main.ui.chat.activity.ChatTaskActivity;

import analytics.AnalyticsHub;
import app.analytics.PriceTable;
import app.billing3.PremiumViewModel;
import databinding.ActivityPremiumBinding;
import app.prefs.AppPrefs;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseActivity target;

    public PurchaseClickListener(BaseActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                PremiumActivity premiumActivity = (PremiumActivity) target;
                Intrinsics.checkNotNullParameter(premiumActivity, "this$0");

                // Tracked before the binding is checked, so a click with no active plan still logs
                // the event.
                AnalyticsHub.EventTracker.track("subs_click_get_premium");
                ActivityPremiumBinding binding = premiumActivity.binding;

                if (binding != null) {
                    // Only one plan launches per click; if several items were active, the earliest
                    // one in the order year, month, week, lifetime wins.
                    if (binding.itemYear.itemActive) {
                        // Loading shows just before the launch; with no active item, the final
                        // else breaks without showing it.
                        premiumActivity.showLoading();

                        ActivityPremiumBinding currentBinding = premiumActivity.binding;
                        if (currentBinding != null) {
                            // Unlike the free-trial flow, this code looks at no offer token or
                            // existing purchase; the ProductDetails goes to PremiumViewModel as it
                            // is, even if null.
                            PremiumViewModel.launchSubsYear(premiumActivity, currentBinding.itemYear.getProductDetails());

                            // The price is recorded right after the launch call, before any
                            // purchase result, so it marks a purchase that was started, not one
                            // that was completed.
                            PriceTable.recordPrice(premiumActivity.getSelectedPrice(), "subs.year.premium");
                            break;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else if (binding.itemMonth.itemActive) {
                        premiumActivity.showLoading();

                        ActivityPremiumBinding currentBinding = premiumActivity.binding;
                        if (currentBinding != null) {
                            PremiumViewModel.launchSubsMonth(premiumActivity, currentBinding.itemMonth.getProductDetails());

                            PriceTable.recordPrice(premiumActivity.getSelectedPrice(), "subs.month.premium");
                            break;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else if (binding.itemWeek.itemActive) {
                        premiumActivity.showLoading();

                        ActivityPremiumBinding currentBinding = premiumActivity.binding;
                        if (currentBinding != null) {
                            PremiumViewModel.launchSubsWeek(premiumActivity, currentBinding.itemWeek.getProductDetails());

                            PriceTable.recordPrice(premiumActivity.getSelectedPrice(), "subs.week.premium");
                            break;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else if (binding.itemLifetime.itemActive) {
                        premiumActivity.showLoading();

                        ActivityPremiumBinding currentBinding = premiumActivity.binding;
                        if (currentBinding != null) {
                            PremiumViewModel.launchLifetime(premiumActivity, currentBinding.itemLifetime.getProductDetails());

                            // Lifetime is recorded under "pro.lifetime", without the ".premium"
                            // suffix that the subscription ids carry here.
                            PriceTable.recordPrice(premiumActivity.getSelectedPrice(), "pro.lifetime");
                            break;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        break;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            // Every kind other than 0 lands here, so in that case the target must be a
            // ChatTaskActivity.
            default: {
                ChatTaskActivity chatTaskActivity = (ChatTaskActivity) target;
                Intrinsics.checkNotNullParameter(chatTaskActivity, "this$0");

                AnalyticsHub.EventTracker.track("message_recognize");

                // The view's selected state is the toggle: each click flips it, and the new value
                // is the one that gets stored.
                view.setSelected(!view.isSelected());
                boolean isSelected = view.isSelected();

                AppPrefs prefs = AppPrefs.getInstance();
                // Stored under "key_auto_read_result". For example, a click on an unselected view
                // stores true and leaves any speech running.
                prefs.putBoolean("key_auto_read_result", isSelected, false);

                // turning auto-read off also stops any speech in progress
                if (!view.isSelected()) {
                    if (TTSBaseActivity.isSpeaking()) {
                        TTSBaseActivity.stopSpeaking();
                        break;
                    }
                }
                break;
            }
        }
    }
}
