/*
 * Forwards the SDK events of one rewarded-video ad to its TopOnRewardVideoAd. Load, show, click,
 * close and failure events become that ad's report calls, and shows, clicks and closes are also
 * tracked through AdEventTracker. A reward is reported and then sent to AnalyticsHub as an
 * ad_reward_reward event, with revenue, format, unit, network, country and placement ids.
 */
package ads;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoListener;

import org.json.JSONObject;

import analytics.AnalyticsHub;
import app.ads.AdEventTracker;
import app.ads4.AdUnit;
import logging.AdLog;

public final class TopOnRewardListener implements ATRewardVideoListener {
    /**
     * The ad whose report methods and fields these callbacks update.
     */
    public final TopOnRewardVideoAd ad;

    public TopOnRewardListener(TopOnRewardVideoAd ad) {
        this.ad = ad;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        AdLog.log("topon on reward load success");
        // A load success only reports loaded. The ad's isAvailable also checks the SDK's ready
        // flag.
        ad.reportLoaded();
    }

    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
        AdLog.log("topon on reward play start show");
        ad.reportShown();

        AdEventTracker.trackAdShow(ad.placeId, ad.adUnit, entity);
    }

    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
        // Play end is only logged, and the reward and close are reported by their own callbacks.
        AdLog.log("topon on reward play end");
    }

    @Override
    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
        AdLog.log("topon on reward play failed");
        // A failed play passes the SDK error code to the ad as its show-failure code.
        ad.reportShowFailed(adError.getCode());
    }

    @Override
    public void onRewardedVideoAdClosed(ATAdInfo entity) {
        AdLog.log("topon on reward closed");
        ad.reportClosed();

        AdEventTracker.trackAdClose(ad.placeId, ad.adUnit, entity);
    }

    @Override
    public void onReward(ATAdInfo entity) {
        try {
            AdLog.log("topon on reward reward");
            ad.reportReward();

            String source = ad.placeId;
            AdUnit adUnit = ad.adUnit;
            // Revenue is read from the ad info as a double. A NaN or infinite value would make
            // JSONObject.put throw below.
            double revenue = entity.getPublisherRevenue().doubleValue();
            // The ad format comes from the ad unit's type field, not from the SDK.
            String adFormat = adUnit.type;
            String unitId = adUnit.getUnitId();
            String network = entity.getAdNetworkType();
            String country = entity.getCountry();
            // Here topOnPlacementId is the TopOn placement id from the ad info. The ad's own placeId is sent
            // as "source".
            String topOnPlacementId = entity.getTopOnPlacementId();
            String networkPlacementId = entity.getNetworkPlacementId();
            JSONObject properties = new JSONObject();
            properties.put("source", source);
            properties.put("revenue", revenue);
            properties.put("ad_format", adFormat);
            properties.put("ad_unit_id", unitId);
            properties.put("network_name", network);
            properties.put("country_code", country);
            properties.put("placement", topOnPlacementId);
            properties.put("network_placement", networkPlacementId);
            AnalyticsHub.EventTracker.track("ad_reward_reward", properties);
        } catch (Throwable e) {
            // Any failure, including a JSONException from put, is thrown on unchanged as an
            // unchecked throw, after reportReward has already run.
            throw rethrow(e);
        }
    }

    @Override
    public void onRewardedVideoAdFailed(AdError adError) {
        AdLog.log("topon on reward load failed code = " + adError.getCode() + " msg = " + adError.getDesc());
        // The error code is turned into a String for reportLoadFailed.
        ad.reportLoadFailed(String.valueOf(adError.getCode()));
        // After a failed load the ad no longer holds the failed ad object.
        ad.rewardVideoAd = null;
    }

    @Override
    public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
        AdLog.log("topon on reward clicked");
        ad.reportClick();

        AdEventTracker.trackAdClick(ad.placeId, ad.adUnit, entity);
    }

    // Rethrows any exception, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
