/*
 * Adapts ad show callbacks to a BaseAdActivity by reducing each outcome to one onAdResult flag:
 * true when the ad is shown, false when it closes or fails to show, and nothing for clicks.
 */
package app.ads2;

import com.ai.chat.gpt.aichat.ads.BaseAdActivity;

import listener.AdShowListener;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityAdCallback implements AdShowListener {
    public final BaseAdActivity activity;

    public ActivityAdCallback(BaseAdActivity baseAdActivity) {
        this.activity = baseAdActivity;
    }

    @Override
    public final void onAdClicked() {
    }

    /**
     * Closing also reports false, so if both onAdShown and onAdClosed fire for one ad, the
     * activity gets true and then false.
     */
    @Override
    public final void onAdClosed() {
        this.activity.onAdResult(false);
    }

    @Override
    public final void onAdShowFailed(String errorCode) {
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        this.activity.onAdResult(false);
    }

    @Override
    public final void onAdShown() {
        this.activity.onAdResult(true);
    }
}
