package app.click;

import com.ai.chat.gpt.aichat.activity.PremiumActivity;

import listener.AdShowListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * Mirrors the ad lifecycle into the activity. A show sets the ad state to true; a close or a
 * failure sets it to false.
 */
public final class PremiumAdListener implements AdShowListener {
    public final PremiumActivity activity;

    public PremiumAdListener(PremiumActivity premiumActivity) {
        this.activity = premiumActivity;
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdClosed() {
        this.activity.updateAdState(false);
    }

    @Override
    public final void onAdShown() {
        this.activity.updateAdState(true);
    }

    @Override
    public final void onAdShowFailed(String errorCode) {
        // A null errorCode throws here before the state is cleared.
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        this.activity.updateAdState(false);
    }
}
