/*
 * Handles three clicks chosen by type: choosing or buying the yearly plan on the premium screen,
 * the negative button of a countdown dialog, and filling the third star of a rating dialog for any
 * other type. An inactive year item is made the only active plan among week, month, year and
 * lifetime. The purchase button text then follows the year product's free trial days, and a plan
 * switch event is logged with the screen's source. An active year item instead shows loading and
 * launches the yearly subscription purchase, with no tracking.
 */
package app.click;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.ai.chat.gpt.aichat.R;
import com.ai.chat.gpt.aichat.activity.PremiumActivity;
import cn.iwgang.countdownview.CountdownView;

import org.json.JSONObject;

import analytics.AnalyticsHub;
import app.billing2.BillingPriceUtils;
import databinding.ActivityPremiumBinding;
import databinding.ContentStarsBinding;
import dialog.CountdownDialog;
import kotlin.jvm.internal.Intrinsics;
import app.billing3.PremiumViewModel;
import app.rate2.RateDialogFragment;
import cn.iwgang.countdownview.CustomCountDownTimer;

public final class YearPlanClickListener implements View.OnClickListener {
    // selects which of the click actions below this listener performs
    public final int type;
    /**
     * Must match type: PremiumActivity for 0, CountdownDialog for 1 and RateDialogFragment for any
     * other value.
     */
    public final Object target;

    public YearPlanClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Read only by the year case, and reset to false on each click.
        boolean hasTrial = false;
        switch (this.type) {
            case 0:
                // A target of the wrong class fails here with ClassCastException, before the null
                // check runs.
                PremiumActivity premiumActivity = (PremiumActivity) this.target;
                Intrinsics.checkNotNullParameter(premiumActivity, "this$0");
                ActivityPremiumBinding activityPremiumBinding = premiumActivity.binding;
                // A null binding throws UninitializedPropertyAccessException here and on each
                // re-read below, so the throw null after it is never reached.
                if (activityPremiumBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else if (activityPremiumBinding.itemYear.itemActive) {
                    premiumActivity.showLoading();
                    ActivityPremiumBinding activityPremiumBinding2 = premiumActivity.binding;
                    if (activityPremiumBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The product details come from the year item, so the purchase matches the
                    // plan shown as active.
                    PremiumViewModel.launchSubsYear(premiumActivity, activityPremiumBinding2.itemYear.getProductDetails());
                    return;
                } else {
                    // Week and month are cleared before year is activated and lifetime is cleared,
                    // so the year item ends as the one active plan.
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
                    activityPremiumBinding5.itemYear.setItemActive(true);
                    ActivityPremiumBinding activityPremiumBinding6 = premiumActivity.binding;
                    if (activityPremiumBinding6 != null) {
                        activityPremiumBinding6.itemLifetime.setItemActive(false);
                        ActivityPremiumBinding activityPremiumBinding7 = premiumActivity.binding;
                        if (activityPremiumBinding7 != null) {
                            // A year product with 14 free trial days shows
                            // iap_btn_start_trial_and_plan, and one with 0 days shows
                            // iap_get_premium.
                            if (BillingPriceUtils.getFreeTrialDays(activityPremiumBinding7.itemYear.getProductDetails()) > 0) {
                                hasTrial = true;
                            }
                            if (hasTrial) {
                                ActivityPremiumBinding activityPremiumBinding8 = premiumActivity.binding;
                                if (activityPremiumBinding8 != null) {
                                    activityPremiumBinding8.btnPurchase.setText(R.string.iap_btn_start_trial_and_plan);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                ActivityPremiumBinding activityPremiumBinding9 = premiumActivity.binding;
                                if (activityPremiumBinding9 != null) {
                                    activityPremiumBinding9.btnPurchase.setText(R.string.iap_get_premium);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                            // getSource supplies the source property, and an exception while
                            // building or sending the event is printed and ignored.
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
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            case 1:
                CountdownDialog countdownDialog = (CountdownDialog) this.target;
                Intrinsics.checkNotNullParameter(countdownDialog, "this$0");
                // The negative callback fires before the timer is stopped and the dialog
                // dismissed, in the same order as the positive button.
                CountdownDialog.CountdownDialogListener countdownDialogListener = countdownDialog.listener;
                if (countdownDialogListener != null) {
                    countdownDialogListener.onNegativeClick();
                }
                CountdownView countdownView = countdownDialog.countdownView;
                // checkNotNull throws when the dialog has no countdown view, and with no timer the
                // cancel block is skipped.
                Intrinsics.checkNotNull(countdownView);
                CustomCountDownTimer countdownTimer = countdownView.timer;
                if (countdownTimer != null) {
                    // Marking the timer cancelled and removing its pending what 1 messages happen
                    // together under the timer's lock.
                    synchronized (countdownTimer) {
                        countdownTimer.cancelled = true;
                        countdownTimer.handler.removeMessages(1);
                    }
                }
                countdownDialog.dismiss();
                return;
            default:
                // Every type other than 0 and 1 lands here. isRated is set and the third star is
                // filled.
                RateDialogFragment rateDialogFragment = (RateDialogFragment) this.target;
                Intrinsics.checkNotNullParameter(rateDialogFragment, "this$0");
                rateDialogFragment.isRated = true;
                ContentStarsBinding contentStarsBinding = rateDialogFragment.binding;
                Intrinsics.checkNotNull(contentStarsBinding);
                AppCompatImageView star = contentStarsBinding.ivStar3;
                Intrinsics.checkNotNullExpressionValue(star, "binding.ivStar3");
                rateDialogFragment.fillStar(star, true);
                return;
        }
    }
}
