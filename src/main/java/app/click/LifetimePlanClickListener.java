/*
 * Handles three clicks chosen by type: choosing or buying the lifetime plan on the premium screen,
 * closing a confirm dialog, and filling the fourth star of a rating dialog. On the premium screen,
 * a tap on an inactive lifetime item only selects it. That clears the week, month and year items
 * and relabels the purchase button. A tap on the item that is already active shows loading and
 * starts the lifetime purchase with that item's product details. Both paths then log a plan switch
 * event with the screen's source. Types other than 0 to 2 do nothing.
 */
package app.click;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.ai.chat.gpt.aichat.R;
import com.ai.chat.gpt.aichat.activity.PremiumActivity;

import org.json.JSONObject;

import analytics.AnalyticsHub;
import databinding.ActivityPremiumBinding;
import databinding.ContentStarsBinding;
import dialog.ConfirmDialog;
import host.DialogHost;
import kotlin.jvm.internal.Intrinsics;
import app.billing3.PremiumViewModel;
import app.rate2.RateDialogFragment;

public final class LifetimePlanClickListener implements View.OnClickListener {
    // selects which of the click actions below this listener performs
    public final int type;
    /**
     * Must match type: PremiumActivity for 0, ConfirmDialog for 1 and RateDialogFragment for 2.
     */
    public final Object target;

    public LifetimePlanClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                PremiumActivity premiumActivity = (PremiumActivity) this.target;
                Intrinsics.checkNotNullParameter(premiumActivity, "this$0");
                ActivityPremiumBinding activityPremiumBinding = premiumActivity.binding;
                // binding is read again before each use, and any null read throws
                // UninitializedPropertyAccessException, so the throw null after it is never
                // reached.
                if (activityPremiumBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else if (activityPremiumBinding.itemLifetime.itemActive) {
                    // Loading is shown first, and then the purchase starts with the product
                    // details held by the lifetime item.
                    premiumActivity.showLoading();
                    ActivityPremiumBinding activityPremiumBinding2 = premiumActivity.binding;
                    if (activityPremiumBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    PremiumViewModel.launchLifetime(premiumActivity, activityPremiumBinding2.itemLifetime.getProductDetails());
                } else {
                    // Lifetime becomes the only active plan. No free trial check is made, so
                    // the button always shows iap_get_premium_continue.
                    activityPremiumBinding.itemWeek.setItemActive(false);
                    ActivityPremiumBinding activityPremiumBinding4 = premiumActivity.binding;
                    if (activityPremiumBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityPremiumBinding4.itemMonth.setItemActive(false);
                    ActivityPremiumBinding activityPremiumBinding5 = premiumActivity.binding;
                    if (activityPremiumBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityPremiumBinding5.itemYear.setItemActive(false);
                    ActivityPremiumBinding activityPremiumBinding6 = premiumActivity.binding;
                    if (activityPremiumBinding6 != null) {
                        // Lifetime is set active only after the other three items are cleared, so
                        // the next tap on it takes the purchase branch above.
                        activityPremiumBinding6.itemLifetime.setItemActive(true);
                        ActivityPremiumBinding activityPremiumBinding7 = premiumActivity.binding;
                        if (activityPremiumBinding7 != null) {
                            activityPremiumBinding7.btnPurchase.setText(R.string.iap_get_premium_continue);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // Unlike the week, month and year listeners, this tracking also runs after a
                // purchase launch, because the active branch does not return early. Any exception
                // from building or sending the event is caught and only printed, so it never ends
                // the click with an error.
                String source = premiumActivity.getSource();
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("source", source);
                    AnalyticsHub.EventTracker.track("pro_plan_switch", properties);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                ConfirmDialog confirmDialog = (ConfirmDialog) this.target;
                Intrinsics.checkNotNullParameter(confirmDialog, "this$0");
                // The listener is optional, and with none set the dialog is only dismissed. When
                // it is set, the listener hears onDialogClose before dismiss runs.
                DialogHost.DialogHostListener dialogHostListener = confirmDialog.listener;
                if (dialogHostListener != null) {
                    dialogHostListener.onDialogClose();
                }
                confirmDialog.dismiss();
                return;
            case 2:
                RateDialogFragment rateDialogFragment = (RateDialogFragment) this.target;
                Intrinsics.checkNotNullParameter(rateDialogFragment, "this$0");
                // isRated is set before the fourth star is filled.
                rateDialogFragment.isRated = true;
                ContentStarsBinding contentStarsBinding = rateDialogFragment.binding;
                // checkNotNull throws NullPointerException when binding is null, so this path
                // expects the rating view to still exist.
                Intrinsics.checkNotNull(contentStarsBinding);
                AppCompatImageView star = contentStarsBinding.ivStar4;
                Intrinsics.checkNotNullExpressionValue(star, "binding.ivStar4");
                rateDialogFragment.fillStar(star, true);
                return;
        }
    }
}
