/*
 * Receives the result of an AdMob interstitial load for its AdmobInterstitialAd. The ad is stored
 * before reportLoaded, so the listener's onLoaded sees it set. On failure the error code is
 * reported first and the reference is cleared afterwards.
 */
package ads;

import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final AdmobInterstitialAd owner;

    public InterstitialLoadCallback(AdmobInterstitialAd interstitialAd) {
        this.owner = interstitialAd;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        owner.reportLoadFailed(String.valueOf(loadAdError.getCode()));
        owner.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        owner.interstitialAd = interstitialAd;
        owner.reportLoaded();
    }
}
