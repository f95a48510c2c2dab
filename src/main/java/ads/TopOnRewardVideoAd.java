/*
 * Holds a TopOn rewarded-video ad whose SDK object is assigned to rewardVideoAd from outside this
 * class. Its events come back through TopOnRewardListener. The ad cannot be embedded in a view and
 * is shown only through show.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.anythink.rewardvideo.api.ATRewardVideoAd;

import app.ads2.AdManager;
import app.ads4.AdUnit;
import render.AdRenderCallback;

public final class TopOnRewardVideoAd extends AdObject {
    public ATRewardVideoAd rewardVideoAd;

    public TopOnRewardVideoAd(String placeId, AdUnit adUnit) {
        super(placeId, adUnit);
    }

    @Override
    public void destroy() {

    }

    @Override
    public boolean showInView(
            ViewGroup viewGroup,
            int style,
            boolean fullScreen,
            AdRenderCallback callback
    ) {
        return false;
    }

    @Override
    public boolean isAvailable() {
        long age = System.currentTimeMillis() - loadTime;
        // All three must hold: younger than 3480000 ms, loaded set, and the SDK reporting the ad
        // ready.
        return age < 3480000L && loaded && rewardVideoAd.isAdReady();
    }

    @Override
    public boolean show(Activity activity) {
        try {
            if (isAvailable()) {
                // The ad leaves the cache before show, the same order as the interstitial.
                AdManager.getInstance().removeCachedAd(this);
                rewardVideoAd.show(activity);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unlike the interstitial, a failed show here returns false without calling
        // reportShowFailed.
        return false;
    }
}
