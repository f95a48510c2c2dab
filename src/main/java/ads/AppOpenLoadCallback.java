/*
 * Receives the result of an AdMob app-open load for its AdmobAppOpenAd. On success it stores the
 * ad before reportLoaded, so the listener's onLoaded sees it set. On failure it reports the error
 * code and then drops the reference.
 */
package ads;

import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {

    public final AdmobAppOpenAd owner;

    public AppOpenLoadCallback(AdmobAppOpenAd adObject) {
        this.owner = adObject;
    }

    @Override
    public void onAdLoaded(AppOpenAd appOpenAd) {
        super.onAdLoaded(appOpenAd);
        owner.appOpenAd = appOpenAd;
        owner.reportLoaded();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        owner.reportLoadFailed(String.valueOf(loadAdError.getCode()));
        owner.appOpenAd = null;
    }
}
