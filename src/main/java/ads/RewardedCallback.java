/*
 * Forwards an AdMob rewarded ad's full-screen events to its AdmobRewardedAd: dismissal, show
 * failure with the SDK code, and display. Clicks are not overridden, so this callback never calls
 * reportClick; the reward itself arrives through the ClickListener passed to show.
 */
package ads;

import logging.AdLog;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class RewardedCallback extends FullScreenContentCallback {

    public final AdmobRewardedAd owner;

    public RewardedCallback(AdmobRewardedAd rewardedAd) {
        this.owner = rewardedAd;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        owner.reportClosed();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AdLog.log("on int ad show failed code = " + adError.getCode() + " msg = " + adError.getMessage());
        owner.reportShowFailed(String.valueOf(adError.getCode()));
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdLog.log("on int ad open");
        owner.reportShown();
    }

}
