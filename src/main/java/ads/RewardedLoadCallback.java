/*
 * Receives the result of an AdMob rewarded load. Success stores the ad and then calls
 * reportLoaded, so listeners find it set; failure reports the error code and then clears the
 * reference.
 */
package ads;

import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {

    public final AdmobRewardedAd owner;

    public RewardedLoadCallback(AdmobRewardedAd rewardedAd) {
        this.owner = rewardedAd;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        owner.reportLoadFailed(String.valueOf(loadAdError.getCode()));
        owner.rewardedAd = null;
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        owner.rewardedAd = rewardedAd;
        owner.reportLoaded();
    }
}
