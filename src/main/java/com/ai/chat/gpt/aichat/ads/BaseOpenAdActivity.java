package com.ai.chat.gpt.aichat.ads;

import android.os.Bundle;

import app.ads2.ActivityAdCallback;
import app.ads2.AdManager;
import prefs.AdPrefs;

/**
 * The start screen's base: it counts app starts (AdManager.showAd shows ads from the
 * key_ads_start_session-th start on), and shows the "start" ad once both the ad is loaded
 * (adLoaded, see app.ads2.OpenAdLoadListener) and the splash countdown is over (countdownDone, set
 * by the subclass). showAdOrPremium hands the outcome to onAdResult.
 */
public abstract class BaseOpenAdActivity extends BaseAdActivity {
    public boolean adLoaded;
    public boolean adRequested;
    public boolean countdownDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            AdPrefs.getInstance().putInt(AdPrefs.getInstance().getInt("key_start_count", 0) + 1, "key_start_count");
        }
    }

    public void markAdLoaded() {
        adLoaded = true;
    }

    /** Shows the "start" ad once; when it cannot be shown, onAdResult(false) comes through the callback. */
    public void showAdOrPremium() {
        if (adRequested) {
            return;
        }
        adRequested = true;
        AdManager.getInstance().showAd(this, "start", false, new ActivityAdCallback(this));
    }
}
