package app.ads2;

import com.ai.chat.gpt.aichat.ads.BaseAdActivity;

import listener.AdShowListener;

import support.Checks;

/**
 * A click is ignored. Every other outcome reports to the activity: true only when the ad is shown,
 * and false on close or on show failure.
 */
public final class ActivityAdCallback implements AdShowListener {
    public final BaseAdActivity activity;

    public ActivityAdCallback(BaseAdActivity baseAdActivity) {
        this.activity = baseAdActivity;
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdClosed() {
        this.activity.onAdResult(false);
    }

    @Override
    public final void onShowFailed(String str) {
        Checks.notNullParameter(str, "errorCode");
        this.activity.onAdResult(false);
    }

    @Override
    public final void onShown() {
        this.activity.onAdResult(true);
    }
}
