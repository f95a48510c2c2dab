package ads;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoListener;

import org.json.JSONObject;

import analytics.AnalyticsHub;
import app.ads.AdEventTracker;
import app.ads4.AdUnit;
import logging.AdLog;

/**
 * Forwards TopOn reward video events to its TopOnRewardVideoAd, reporting state changes and
 * tracking show, click, close and reward.
 */
public final class TopOnRewardListener implements ATRewardVideoListener {
    public final TopOnRewardVideoAd adapter;

    public TopOnRewardListener(TopOnRewardVideoAd adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        AdLog.log("topon on reward load success");
        adapter.reportLoaded();
    }

    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
        AdLog.log("topon on reward play start show");
        adapter.reportShown();

        AdEventTracker.trackAdShow(adapter.placeId, adapter.adUnit, entity);
    }

    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
        AdLog.log("topon on reward play end");
    }

    @Override
    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
        AdLog.log("topon on reward play failed");
        adapter.reportShowFailed(adError.getCode());
    }

    @Override
    public void onRewardedVideoAdClosed(ATAdInfo entity) {
        AdLog.log("topon on reward closed");
        adapter.reportClosed();

        AdEventTracker.trackAdClose(adapter.placeId, adapter.adUnit, entity);
    }

    @Override
    public void onReward(ATAdInfo entity) {
        try {
            AdLog.log("topon on reward reward");
            // Reward handling runs before the analytics event is built, so a failure while
            // building it does not skip the reward.
            adapter.onRewardClosed();

            TopOnRewardVideoAd adapter = this.adapter;
            String from = adapter.placeId;
            AdUnit ad = adapter.adUnit;
            double revenue = entity.getPublisherRevenue().doubleValue();
            String placement = ad.type;
            String uid = ad.getUnitId();
            String network = entity.getAdNetworkType();
            String country = entity.getCountry();
            // Here pid is the TopOn placement id from the ad info. The adapter's own pid is sent
            // as "source".
            String pid = entity.getTopOnPlacementId();
            String from2 = entity.getNetworkPlacementId();
            JSONObject item = new JSONObject();
            item.put("source", from);
            item.put("revenue", revenue);
            item.put("ad_format", placement);
            item.put("ad_unit_id", uid);
            item.put("network_name", network);
            item.put("country_code", country);
            item.put("placement", pid);
            item.put("network_placement", from2);
            AnalyticsHub.EventTracker.track("ad_reward_reward", item);
        } catch (Throwable e) {
            // Any failure, including a checked one from JSONObject.put, reaches the SDK caller
            // unchanged.
            throw rethrow(e);
        }
    }

    @Override
    public void onRewardedVideoAdFailed(AdError adError) {
        AdLog.log("topon on reward load failed code = " + adError.getCode() + " msg = " + adError.getDesc());
        adapter.reportLoadFailed(String.valueOf(adError.getCode()));
        // After a failed load the adapter no longer holds the failed ad object.
        adapter.rewardVideoAd = null;
    }

    @Override
    public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
        AdLog.log("topon on reward clicked");
        adapter.reportClick();

        AdEventTracker.trackAdClick(adapter.placeId, adapter.adUnit, entity);
    }

    // Rethrows any exception, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
