/*
 * Handles four clicks chosen by type: choosing or buying the monthly plan on the premium screen,
 * opening a promoted app or its store page, the positive button of a countdown dialog, and filling
 * the second star of a rating dialog for any other type. On the premium screen, a tap on the
 * inactive month item makes it the only active plan. It then labels the purchase button by whether
 * the month product offers a free trial and logs a plan switch. A tap on the active item shows
 * loading and starts the monthly subscription purchase instead. The promoted-app path starts
 * activities from the application context held by AppContextHolder, so its intents carry the
 * new-task flag.
 */
package app.click;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.ai.chat.gpt.aichat.R;
import com.ai.chat.gpt.aichat.activity.PremiumActivity;
import cn.iwgang.countdownview.CountdownView;

import org.json.JSONObject;

import ads.ContentAd;
import analytics.AnalyticsHub;
import app.billing2.BillingPriceUtils;
import databinding.ActivityPremiumBinding;
import databinding.ContentStarsBinding;
import dialog.CountdownDialog;
import kotlin.jvm.internal.Intrinsics;
import app.billing3.PremiumViewModel;
import app.rate2.RateDialogFragment;
import cn.iwgang.countdownview.CustomCountDownTimer;
import core.AppContextHolder;

public final class MonthPlanClickListener implements View.OnClickListener {
    // selects which of the click actions below this listener performs
    public final int type;
    /**
     * Must match type: PremiumActivity for 0, ContentAd for 1, CountdownDialog for 2 and
     * RateDialogFragment for any other value.
     */
    public final Object target;

    public MonthPlanClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Both locals are shared by all the cases. hasLaunchIntent is used only by type 1 and
        // hasTrial only by type 0, and both start cleared on every click.
        int hasLaunchIntent = 0;
        boolean hasTrial = false;
        switch (this.type) {
            case 0:
                PremiumActivity premiumActivity = (PremiumActivity) this.target;
                Intrinsics.checkNotNullParameter(premiumActivity, "this$0");
                ActivityPremiumBinding activityPremiumBinding = premiumActivity.binding;
                if (activityPremiumBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else if (activityPremiumBinding.itemMonth.itemActive) {
                    premiumActivity.showLoading();
                    ActivityPremiumBinding activityPremiumBinding2 = premiumActivity.binding;
                    if (activityPremiumBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    PremiumViewModel.launchSubsMonth(premiumActivity, activityPremiumBinding2.itemMonth.getProductDetails());
                    // This returns before tracking, so pro_plan_switch is logged only when an
                    // inactive item gets selected.
                    return;
                } else {
                    activityPremiumBinding.itemWeek.setItemActive(false);
                    ActivityPremiumBinding activityPremiumBinding4 = premiumActivity.binding;
                    if (activityPremiumBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityPremiumBinding4.itemMonth.setItemActive(true);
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
                            // getFreeTrialDays above zero picks the trial label. For example, 3
                            // trial days gives iap_btn_start_trial_and_plan, while 0 gives
                            // iap_get_premium.
                            if (BillingPriceUtils.getFreeTrialDays(activityPremiumBinding7.itemMonth.getProductDetails()) > 0) {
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
                            // Tracking errors are caught and only printed, so a failed analytics
                            // call leaves the new selection in place.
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
                ContentAd contentAd = (ContentAd) this.target;
                String packageName = contentAd.packageName;
                // hasLaunchIntent becomes 1 only when packageName is non-empty and the package manager returns a
                // launch intent for it.
                if (!TextUtils.isEmpty(packageName)) {
                    // The application context comes from AppContextHolder, so this path does not
                    // use the clicked view's context.
                    Context context = AppContextHolder.getContext();
                    PackageManager packageManager = context.getPackageManager();
                    Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage(packageName);
                    if (launchIntentForPackage != null) {
                        hasLaunchIntent = 1;
                    }
                }
                // The package name is read again here. An empty or null name fails the check
                // above, so it goes to the store page branch.
                String targetPackage = contentAd.packageName;
                if (hasLaunchIntent != 0) {
                    if (!TextUtils.isEmpty(targetPackage)) {
                        Context appContext = AppContextHolder.getContext();
                        PackageManager appPackageManager = AppContextHolder.getContext().getPackageManager();
                        Intent launchIntent = appPackageManager.getLaunchIntentForPackage(targetPackage);
                        // The launch intent is fetched a second time and given
                        // FLAG_ACTIVITY_NEW_TASK, which a start from the application context
                        // requires.
                        appContext.startActivity(launchIntent != null ? launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) : null);
                    }
                } else {
                    Context applicationContext = core.AppContextHolder.getContext();
                    try {
                        // With no launchable install, the app's store details page for the package
                        // is opened instead. ActivityNotFoundException, raised when nothing can
                        // view the link, is caught and printed.
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + targetPackage));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        applicationContext.startActivity(intent);
                        return;
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            case 2:
                CountdownDialog countdownDialog = (CountdownDialog) this.target;
                Intrinsics.checkNotNullParameter(countdownDialog, "this$0");
                // The positive callback runs before the timer is stopped and the dialog dismissed.
                CountdownDialog.CountdownDialogListener countdownDialogListener = countdownDialog.listener;
                if (countdownDialogListener != null) {
                    countdownDialogListener.onPositiveClick();
                }
                CountdownView countdownView = countdownDialog.countdownView;
                Intrinsics.checkNotNull(countdownView);
                CustomCountDownTimer countdownTimer = countdownView.timer;
                if (countdownTimer != null) {
                    // Setting cancelled and removing pending handler messages with what 1 are done
                    // together under the timer's lock. A null timer skips this block.
                    synchronized (countdownTimer) {
                        countdownTimer.cancelled = true;
                        countdownTimer.handler.removeMessages(1);
                    }
                }
                countdownDialog.dismiss();
                return;
            default:
                // Every type other than 0 to 2 lands here: isRated is set before the second star
                // is filled.
                RateDialogFragment rateDialogFragment = (RateDialogFragment) this.target;
                Intrinsics.checkNotNullParameter(rateDialogFragment, "this$0");
                rateDialogFragment.isRated = true;
                ContentStarsBinding contentStarsBinding = rateDialogFragment.binding;
                Intrinsics.checkNotNull(contentStarsBinding);
                AppCompatImageView star = contentStarsBinding.ivStar2;
                Intrinsics.checkNotNullExpressionValue(star, "binding.ivStar2");
                rateDialogFragment.fillStar(star, true);
                return;
        }
    }
}
