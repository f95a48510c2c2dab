/*
 * Routes a click by actionId. With 0 it opens HistoryActivity from a ChatFragment's context. With
 * 1 it starts loading a reward ad for a CreditsDialogFragment. Any other id dismisses a
 * ToolTipPopup under CrashShieldHandler. In the reward case the dialog's isRewardPending flag
 * stops double loads: while it is true, a click only logs. The flag is raised before loadAd, and a
 * RewardAdCallback built with the dialog is handed to AdManager.
 */
package app.click2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ai.chat.gpt.aichat.main.ui.chat.ChatFragment;
import com.ai.chat.gpt.aichat.main.ui.chat.activity.HistoryActivity;
import com.facebook.login.widget.ToolTipPopup;

import app.ads2.AdManager;
import databinding.DialogBinding;
import kotlin.jvm.internal.Intrinsics;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import credits.CreditsDialogFragment;
import credits.RewardAdCallback;
import logging.DebugLog;

public final class HistoryAdsClickListener implements View.OnClickListener {
    public final Object target;
    public final int actionId;

    /**
     * The argument order is actionId first, then target, the reverse of ChatNavClickListener's
     * constructor.
     */
    public HistoryAdsClickListener(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.actionId) {
            case 0: {
                Fragment fragment = (ChatFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                context.startActivity(new Intent(context, HistoryActivity.class));
                return;
            }
            case 1: {
                CreditsDialogFragment dialog = (CreditsDialogFragment) target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // The flag is logged before it is checked, so every tap leaves a log line,
                // including ignored ones.
                DebugLog.log("btn ads loading = " + dialog.isRewardPending);
                if (!dialog.isRewardPending) {
                    // Requires the dialog's view binding to be present; checkNotNull throws
                    // NullPointerException if it is null.
                    DialogBinding binding = dialog.binding;
                    Intrinsics.checkNotNull(binding);
                    // The watch-ad content is hidden and the
                    // loading view shown while the reward ad loads.
                    binding.tvWatchAds.setVisibility(View.GONE);
                    DialogBinding binding2 = dialog.binding;
                    Intrinsics.checkNotNull(binding2);
                    binding2.loadingAdsProgressBar.setVisibility(View.VISIBLE);
                    // Raised before loadAd, so a second tap during loading takes the early return.
                    // Nothing in this listener clears it.
                    dialog.isRewardPending = true;
                    AdManager.getInstance().loadAd("reward", true, new RewardAdCallback(dialog));
                    return;
                }
                // A reward ad is already pending, so this click does nothing further.
                return;
            }
            default: {
                // The cast runs before the crash-shield check and outside the try, so a wrong
                // target type throws here uncaught.
                ToolTipPopup popup = (ToolTipPopup) target;
                // If CrashShieldHandler already marks ToolTipPopup as crashing, the click is dropped.
                // Otherwise any Throwable from the popup is reported, not rethrown.
                if (CrashShieldHandler.isObjectCrashing(ToolTipPopup.class)) {
                    return;
                }
                try {
                    Intrinsics.checkNotNullParameter(popup, "this$0");
                    popup.dismiss();
                    return;
                } catch (Throwable th) {
                    CrashShieldHandler.handleThrowable(ToolTipPopup.class, th);
                    return;
                }
            }
        }
    }
}
