/*
 * Handles five clicks chosen by type: choosing or buying the weekly plan on the premium screen,
 * sharing the app's store link as text, closing a countdown dialog, and opening the credits dialog
 * of the chat task screen. Any other type fills the first star of a rating dialog. The week case
 * follows the same select-then-buy rule as the other plan listeners. An inactive week item is made
 * the only active plan, the purchase button is relabelled by free trial, and a plan switch is
 * logged. An already active item starts the weekly subscription purchase instead.
 */
package app.click;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import com.ai.chat.gpt.aichat.R;
import com.ai.chat.gpt.aichat.activity.PremiumActivity;
import com.ai.chat.gpt.aichat.ads.view.AdShareLayout;
import com.ai.chat.gpt.aichat.main.ui.chat.activity.ChatTaskActivity;
import com.ai.chat.gpt.aichat.view.IapProductItemWeek;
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

public final class WeekPlanClickListener implements View.OnClickListener {
    // selects which of the click actions below this listener performs
    public final int type;
    /**
     * Must match type: PremiumActivity for 0, AdShareLayout for 1, CountdownDialog for 2,
     * ChatTaskActivity for 3 and RateDialogFragment for any other value.
     */
    public final Object target;

    public WeekPlanClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Only the week case reads hasTrial, and it starts false on every click.
        boolean hasTrial = false;
        switch (this.type) {
            case 0:
                PremiumActivity premiumActivity = (PremiumActivity) this.target;
                Intrinsics.checkNotNullParameter(premiumActivity, "this$0");
                ActivityPremiumBinding activityPremiumBinding = premiumActivity.binding;
                // Each later use reads binding again and throws
                // UninitializedPropertyAccessException if it is null.
                if (activityPremiumBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The week item is held in a local, so the active check and the later
                // setItemActive(true) both use the item read from this first binding.
                IapProductItemWeek iapProductItemWeek = activityPremiumBinding.itemWeek;
                if (iapProductItemWeek.itemActive) {
                    // Loading shows before the weekly purchase is launched with the week item's
                    // product details.
                    premiumActivity.showLoading();
                    ActivityPremiumBinding activityPremiumBinding2 = premiumActivity.binding;
                    if (activityPremiumBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // This returns before tracking, so a purchase launch logs no pro_plan_switch
                    // event.
                    PremiumViewModel.launchSubsWeek(premiumActivity, activityPremiumBinding2.itemWeek.getProductDetails());
                    return;
                } else {
                    // The week item is activated first, and then month, year and lifetime are
                    // cleared, leaving the week as the one active plan of the four.
                    iapProductItemWeek.setItemActive(true);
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
                        activityPremiumBinding6.itemLifetime.setItemActive(false);
                        ActivityPremiumBinding activityPremiumBinding7 = premiumActivity.binding;
                        if (activityPremiumBinding7 != null) {
                            // A product with, say, 7 free trial days gets
                            // iap_btn_start_trial_and_plan, and a product with 0 days gets
                            // iap_get_premium.
                            if (BillingPriceUtils.getFreeTrialDays(activityPremiumBinding7.itemWeek.getProductDetails()) > 0) {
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
                            String source = premiumActivity.getSource();
                            // Any exception from building the JSON properties or from tracking is
                            // printed and swallowed, after the plan switch has already been
                            // applied.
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
                AdShareLayout adShareLayout = (AdShareLayout) this.target;
                Context context = adShareLayout.getContext();
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                // The share text embeds this app's store page link, built from the application
                // package name, through the share_title format string.
                StringBuilder sb = new StringBuilder("https://play.google.com/store/apps/details?id=");
                sb.append(context.getApplicationContext().getPackageName());
                intent.putExtra("android.intent.extra.TEXT", context.getString(R.string.share_title, sb.toString()));
                intent.setType("text/plain");
                // If starting the send intent throws, the exception is caught and printed, and a
                // short operation failed toast is shown.
                try {
                    context.startActivity(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, R.string.operation_failed, Toast.LENGTH_SHORT).show();
                    return;
                }
            case 2:
                CountdownDialog countdownDialog = (CountdownDialog) this.target;
                Intrinsics.checkNotNullParameter(countdownDialog, "this$0");
                // checkNotNull throws if the countdown view is null, while a null timer only skips
                // the cancellation.
                CountdownView countdownView = countdownDialog.countdownView;
                Intrinsics.checkNotNull(countdownView);
                CustomCountDownTimer countdownTimer = countdownView.timer;
                if (countdownTimer != null) {
                    // cancelled is set, and pending messages with what 1 are removed, while the
                    // timer's lock is held.
                    synchronized (countdownTimer) {
                        countdownTimer.cancelled = true;
                        countdownTimer.handler.removeMessages(1);
                    }
                }
                // Here the dialog is dismissed before onCloseClick runs. The positive and negative
                // buttons do the reverse and call their listener first.
                countdownDialog.dismiss();
                CountdownDialog.CountdownDialogListener countdownDialogListener = countdownDialog.listener;
                if (countdownDialogListener != null) {
                    countdownDialogListener.onCloseClick();
                    return;
                }
                return;
            case 3:
                ChatTaskActivity chatTaskActivity = (ChatTaskActivity) this.target;
                Intrinsics.checkNotNullParameter(chatTaskActivity, "this$0");
                // This type only opens the credits dialog, and the chat task screen is not
                // finished.
                chatTaskActivity.showCreditsDialog();
                return;
            default:
                // Every type outside 0 to 3 lands here. isRated is set before the first star is
                // filled.
                RateDialogFragment rateDialogFragment = (RateDialogFragment) this.target;
                Intrinsics.checkNotNullParameter(rateDialogFragment, "this$0");
                rateDialogFragment.isRated = true;
                ContentStarsBinding contentStarsBinding = rateDialogFragment.binding;
                Intrinsics.checkNotNull(contentStarsBinding);
                AppCompatImageView star = contentStarsBinding.ivStar1;
                Intrinsics.checkNotNullExpressionValue(star, "binding.ivStar1");
                rateDialogFragment.fillStar(star, true);
                return;
        }
    }
}
