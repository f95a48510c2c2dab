/*
 * Wraps an AdMob rewarded ad that RewardedLoadCallback sets. show checks the age limit and the
 * loaded flag, takes the object out of the AdManager cache, attaches a RewardedCallback for
 * display and dismiss events, and shows the ad with a ClickListener as the earned-reward listener.
 * Unlike the interstitial, it returns false without reporting a show failure.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;

import app.ads2.AdManager;

import render.AdRenderCallback;

import app.ads4.AdUnit;

import com.google.android.gms.ads.rewarded.RewardedAd;

public final class AdmobRewardedAd extends AdObject {

    public RewardedAd rewardedAd;

    public AdmobRewardedAd(String adPlaceId, AdUnit adUnit) {
        super(adPlaceId, adUnit);
    }

    @Override
    public boolean showInView(ViewGroup viewGroup, int style, boolean fullScreen, AdRenderCallback renderCallback) {
        return false;
    }

    @Override
    public boolean isAvailable() {
        // Valid for 3,480,000 ms (58 minutes) after loadTime and only while loaded is true;
        // rewardedAd itself is not checked here.
        return System.currentTimeMillis() - loadTime < 3480000L && loaded;
    }

    @Override
    public boolean show(final Activity activity) {
        boolean isShowed = false;
        try {
            if (isAvailable()) {
                AdManager.getInstance().removeCachedAd(this);
                if (rewardedAd != null) {
                    rewardedAd.setFullScreenContentCallback(new RewardedCallback(this));
                }
                // The ClickListener receives this ad object.
                rewardedAd.show(activity, new ClickListener(0, this));
                isShowed = true;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isShowed;
    }



    @Override
    public void destroy() {

    }
}
