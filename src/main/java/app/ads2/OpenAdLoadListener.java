/*
 * Connects AdManager's load of the open ad to a BaseOpenAdActivity. It uses the activity's
 * adLoaded, adRequested and countdownDone flags to drop late or repeated results and to choose
 * when showAdOrPremium runs.
 */
package app.ads2;

import com.ai.chat.gpt.aichat.ads.BaseOpenAdActivity;

import ads.AdObject;

import listener.OpenAdListener;

import logging.AdLog;

import kotlin.jvm.internal.Intrinsics;

public final class OpenAdLoadListener implements OpenAdListener {
    public final BaseOpenAdActivity activity;

    public OpenAdLoadListener(BaseOpenAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClicked() {
    }

    @Override
    public final void onLoadFailed(String errorCode) {
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        // A failure after an ad was already marked loaded is ignored; otherwise the activity moves
        // on at once.
        if (activity.adLoaded) {
            return;
        }
        AdLog.log("sp ac ad load failed");
        activity.showAdOrPremium();
    }

    @Override
    public final void onLoaded(AdObject adObject, boolean cache) {
        Intrinsics.checkNotNullParameter(adObject, "adObject");
        AdLog.log("sp ac ad load success countdown = " + activity.adLoaded + ", cache = " + cache + ", has show = " + activity.adRequested);
        // Either flag being set means this result is late or repeated, so it is dropped.
        if (activity.adLoaded || activity.adRequested) {
            return;
        }
        activity.markAdLoaded();
        // A fresh load shows at once only if the countdown has finished. A cached ad is checked
        // again by DeferredTask 1200 ms later.
        if (!cache) {
            if (activity.countdownDone) {
                activity.showAdOrPremium();
                return;
            }
            return;
        }
        activity.handler.postDelayed(new DeferredTask(0, activity), 1200L);
    }
}
