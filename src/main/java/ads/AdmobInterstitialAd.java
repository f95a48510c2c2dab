/*
 * Wraps an AdMob interstitial that InterstitialLoadCallback sets. show checks age and the loaded
 * flag, takes the object out of the AdManager cache, attaches an InterstitialCallback for later
 * display, click and dismiss events, and shows the ad. When nothing is shown, whether it was
 * unavailable or an exception was caught, it reports show failure with code -600.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;

import app.ads2.AdManager;

import render.AdRenderCallback;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads4.AdUnit;

public final class AdmobInterstitialAd extends AdObject {

    public InterstitialAd interstitialAd;

    public AdmobInterstitialAd(String adPlaceId, AdUnit adUnit) {
        super(adPlaceId, adUnit);
    }

    @Override
    public boolean showInView(ViewGroup viewGroup, int style, boolean fullScreen, AdRenderCallback renderCallback) {
        return false;
    }

    @Override
    public boolean isAvailable() {
        // Valid for 3,480,000 ms (58 minutes) after loadTime and only while loaded is true.
        return System.currentTimeMillis() - loadTime < 3480000L && loaded;
    }

    @Override
    public boolean show(Activity activity) {
        boolean isShowed = false;
        try {
            if (isAvailable()) {
                AdManager.getInstance().removeCachedAd(this);
                if (interstitialAd != null) {
                    interstitialAd.setFullScreenContentCallback(new InterstitialCallback(this));
                }
                interstitialAd.show(activity);
                isShowed = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!isShowed) {
            reportShowFailed("-600");
        }
        return isShowed;
    }

    @Override
    public void destroy() {

    }
}
