/*
 * Forwards full-screen events of an AdMob interstitial to its AdmobInterstitialAd, mapping click,
 * display and show failure to reportClick, reportShown and reportShowFailed. On dismissal it runs
 * the reward first when the placement is named "reward", so interstitials shown at that placement
 * run rewardAction too.
 */
package ads;

import android.text.TextUtils;

import logging.AdLog;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialCallback extends FullScreenContentCallback {

    public final AdmobInterstitialAd owner;

    public InterstitialCallback(AdmobInterstitialAd interstitialAd) {
        this.owner = interstitialAd;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        owner.reportClick();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        // reportReward runs before reportClosed, so rewardAction has finished by the time
        // showListener.onAdClosed is called.
        if (TextUtils.equals(owner.placeId, "reward")) {
            owner.reportReward();
        }
        owner.reportClosed();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        AdLog.log("on int ad show failed code = " + adError.getCode() + " msg = " + adError.getMessage());
        owner.reportShowFailed(String.valueOf(adError.getCode()));
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        owner.reportShown();
    }
}
