/*
 * Runs when MyApp reports that init is complete. It logs the app's initialized flag and whether
 * the Audience Network SDK is initialized, then asks AdManager to load the start placement with an
 * OpenAdLoadListener bound to the waiting open-ad activity.
 */
package app.ads2;

import com.ai.chat.gpt.aichat.ads.BaseOpenAdActivity;
import com.ai.chat.gpt.aichat.app.MyApp;
import com.facebook.ads.AudienceNetworkAds;

import logging.AdLog;

public final class AppInitCallback implements MyApp.Callback {
    public final MyApp app;
    public final BaseOpenAdActivity activity;

    public AppInitCallback(MyApp myApp, BaseOpenAdActivity baseOpenAdActivity) {
        this.app = myApp;
        this.activity = baseOpenAdActivity;
    }

    @Override
    public final void onComplete() {
        boolean initialized = this.app.initialized;
        AdLog.log("sp ac on success init = " + initialized + ", meta init = " + AudienceNetworkAds.isInitialized(activity));
        activity.getClass();
        AdManager.getInstance().loadAd("start", false, new OpenAdLoadListener(activity));
    }
}
