/*
 * Wraps an AdMob app-open ad that AppOpenLoadCallback fills in on load. show checks availability,
 * takes the object out of the AdManager cache, attaches an AppOpenCallback so display, click and
 * dismiss events reach the report methods, then shows the ad on the given activity.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;

import app.ads2.AdManager;

import com.google.android.gms.ads.appopen.AppOpenAd;

import render.AdRenderCallback;

import app.ads4.AdUnit;

public final class AdmobAppOpenAd extends AdObject {

    public AppOpenAd appOpenAd;

    public AdmobAppOpenAd(String adPlaceId, AdUnit adUnit) {
        super(adPlaceId, adUnit);
    }

    @Override
    public boolean showInView(ViewGroup viewGroup, int style, boolean fullScreen, AdRenderCallback renderCallback) {
        return false;
    }

    @Override
    public boolean isAvailable() {
        long cachedMillis = System.currentTimeMillis() - loadTime;
        // Usable for 14,400,000 ms (four hours) after loadTime, and only while both the provider
        // object and loaded are set.
        return appOpenAd != null && cachedMillis < 14400000L && loaded;
    }

    @Override
    public boolean show(Activity activity) {
        boolean isShowed = false;
        try {
            if (isAvailable()) {
                // Removal happens before the show attempt, so the object stays out of the cache
                // even if show throws.
                AdManager.getInstance().removeCachedAd(this);
                if (appOpenAd != null) {
                    appOpenAd.setFullScreenContentCallback(new AppOpenCallback(this));
                }
                appOpenAd.show(activity);
                isShowed = true;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An unavailable ad or a caught exception returns false without calling reportShowFailed.
        return isShowed;
    }



    @Override
    public void destroy() {

    }
}
