package app.ads2;

import com.ai.chat.gpt.aichat.ads.BaseOpenAdActivity;

import ads.AdObject;

import listener.OpenAdListener;

import logging.AdLog;

import kotlin.jvm.internal.Intrinsics;

public final class OpenAdLoadListener implements OpenAdListener {
    public final BaseOpenAdActivity activity;

    public OpenAdLoadListener(BaseOpenAdActivity baseOpenAdActivity) {
        this.activity = baseOpenAdActivity;
    }

    @Override
    public final void onClicked() {
    }

    @Override
    public final void onLoadFailed(String errorCode) {
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        BaseOpenAdActivity baseOpenAdActivity = this.activity;
        // Failures that arrive after an ad was already marked loaded are ignored.
        if (baseOpenAdActivity.adLoaded) {
            return;
        }
        AdLog.log("sp ac ad load failed");
        baseOpenAdActivity.showAdOrPremium();
    }

    @Override
    public final void onLoaded(AdObject adObject, boolean cache) {
        Intrinsics.checkNotNullParameter(adObject, "adObject");
        BaseOpenAdActivity baseOpenAdActivity = this.activity;
        AdLog.log("sp ac ad load success countdown = " + baseOpenAdActivity.adLoaded + ", cache = " + cache + ", has show = " + baseOpenAdActivity.adRequested);
        // Only the first result counts. A result that arrives after a load, or after a show was
        // requested, is dropped.
        if (baseOpenAdActivity.adLoaded || baseOpenAdActivity.adRequested) {
            return;
        }
        baseOpenAdActivity.markAdLoaded();
        // A fresh load shows right away only if the countdown is done. A cached ad waits 1200 ms,
        // and then it too shows only if the countdown is done.
        if (!cache) {
            if (baseOpenAdActivity.countdownDone) {
                baseOpenAdActivity.showAdOrPremium();
                return;
            }
            return;
        }
        baseOpenAdActivity.handler.postDelayed(new DeferredTask(0, baseOpenAdActivity), 1200L);
    }
}
