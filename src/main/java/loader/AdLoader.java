/*
 * The caller sets listener and then calls doLoad. The fields next and lastError carry the
 * waterfall's position and latest failure from one attempt to the next. Each attempt wraps one
 * AdUnit in a network-specific AdObject, gives it a fresh UnitListener and starts the network
 * load. That listener either caches and reports the ad, or records the error code and calls doLoad
 * again. Units with an unknown provider/type pair are logged and skipped without changing
 * lastError.
 */
package loader;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.StaticHelpers;

import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.List;

import ads.AdObject;
import ads.AdmobAppOpenAd;
import ads.AdmobInterstitialAd;
import ads.AdmobNativeAd;
import ads.AdmobRewardedAd;
import ads.AppOpenLoadCallback;
import ads.FacebookInterstitialAd;
import ads.FacebookNativeAd;
import ads.InterstitialLoadCallback;
import ads.RewardedLoadCallback;
import ads.TopOnInterstitialAd;
import ads.TopOnNativeAd;
import ads.TopOnRewardListener;
import ads.TopOnRewardVideoAd;
import app.ads2.AdManager;
import app.ads4.AdSlotConfig;
import app.ads4.AdUnit;
import listener.OpenAdListener;
import logging.AdLog;

/**
 * Loads one ad for a slot: its units are tried in order (a waterfall), skipping a network whose
 * click guard is up. A loaded ad joins AdManager's cache and goes to the listener; when every unit
 * failed or was skipped, the listener gets the last failure code ("-200" when none was tried).
 */
public final class AdLoader {
    public final Context context;
    public final AdSlotConfig slot;
    /** As given to AdManager.loadAd; the load goes the same way either way. */
    public final boolean userRequest;
    /**
     * May stay null; a loaded ad is still added to the cache, and results are then only logged.
     */
    public OpenAdListener listener;

    /**
     * Index of the next unit to try. It only grows, so a call to doLoad after the last unit just
     * reports the failure again.
     */
    private int next;
    /**
     * Stays "-200" until some unit's load fails, so a slot with no units, or only skipped ones,
     * reports that code.
     */
    private String lastError = "-200";

    public AdLoader(Context context, AdSlotConfig slot, boolean userRequest) {
        this.context = context;
        this.slot = slot;
        this.userRequest = userRequest;
    }

    public void doLoad() {
        List<AdUnit> units = slot.adUnits;
        while (units != null && next < units.size()) {
            // next is advanced before the load starts, so a failure's doLoad resumes at the
            // following unit; with three units, a failure at index 0 tries index 1.
            int index = next++;
            AdUnit unit = units.get(index);
            if (StaticHelpers.isClickGuardTriggered(unit.provider)) {
                AdLog.log("adPlaceId = " + slot.placeId + " skip " + unit.provider + ": click guard");
                continue;
            }
            AdObject ad = create(unit);
            if (ad == null) {
                AdLog.e("adPlaceId = " + slot.placeId + " unknown ad unit " + unit.provider + "/" + unit.type);
                continue;
            }
            ad.index = index;
            ad.setStyle(slot.style);
            // Each attempt gets its own listener, so a stray second callback is caught by that
            // listener's done flag.
            ad.loadListener = new UnitListener();
            load(ad);
            // Only one unit loads at a time; the waterfall continues from the UnitListener's
            // callbacks, not from this loop.
            return;
        }
        if (listener != null) {
            listener.onLoadFailed(lastError);
        }
    }

    /**
     * Maps provider and type strings to an AdObject subclass. fb has no open or reward type and
     * topon has no open type, so those pairs return null, as does any unknown provider.
     */
    private AdObject create(AdUnit unit) {
        String type = unit.type;
        if (TextUtils.equals(unit.provider, "admob")) {
            if (TextUtils.equals(type, "int")) {
                return new AdmobInterstitialAd(slot.placeId, unit);
            } else if (TextUtils.equals(type, "open")) {
                return new AdmobAppOpenAd(slot.placeId, unit);
            } else if (TextUtils.equals(type, "adv_nav")) {
                return new AdmobNativeAd(slot.placeId, unit);
            } else if (TextUtils.equals(type, "reward")) {
                return new AdmobRewardedAd(slot.placeId, unit);
            }
        } else if (TextUtils.equals(unit.provider, "fb")) {
            if (TextUtils.equals(type, "int")) {
                return new FacebookInterstitialAd(slot.placeId, unit);
            } else if (TextUtils.equals(type, "adv_nav")) {
                return new FacebookNativeAd(slot.placeId, unit);
            }
        } else if (TextUtils.equals(unit.provider, "topon")) {
            if (TextUtils.equals(type, "int")) {
                return new TopOnInterstitialAd(slot.placeId, unit);
            } else if (TextUtils.equals(type, "adv_nav")) {
                return new TopOnNativeAd(slot.placeId, unit);
            } else if (TextUtils.equals(type, "reward")) {
                return new TopOnRewardVideoAd(slot.placeId, unit);
            }
        }
        return null;
    }

    /** Starts the network's own load; its callbacks report through the ad's report* methods. */
    private void load(AdObject ad) {
        String unitId = ad.adUnit.getUnitId();
        // Most branches call reportLoadStart before the network call; the Admob native, TopOn
        // interstitial and TopOn native ads are given the context and their own load methods
        // instead.
        if (ad instanceof AdmobInterstitialAd) {
            ad.reportLoadStart();
            com.google.android.gms.ads.interstitial.InterstitialAd.load(context, unitId, new AdRequest.Builder().build(),
                    new InterstitialLoadCallback((AdmobInterstitialAd) ad));
        } else if (ad instanceof AdmobAppOpenAd) {
            ad.reportLoadStart();
            AppOpenAd.load(context, unitId, new AdRequest.Builder().build(), new AppOpenLoadCallback((AdmobAppOpenAd) ad));
        } else if (ad instanceof AdmobRewardedAd) {
            ad.reportLoadStart();
            RewardedAd.load(context, unitId, new AdRequest.Builder().build(), new RewardedLoadCallback((AdmobRewardedAd) ad));
        } else if (ad instanceof AdmobNativeAd) {
            ((AdmobNativeAd) ad).loadAd(context);
        } else if (ad instanceof FacebookInterstitialAd) {
            FacebookInterstitialAd facebookAd = (FacebookInterstitialAd) ad;
            ad.reportLoadStart();
            facebookAd.interstitialAd = new InterstitialAd(context, unitId);
            facebookAd.interstitialAd.loadAd(facebookAd.interstitialAd.buildLoadAdConfig().withAdListener(facebookAd.adListener).build());
        } else if (ad instanceof FacebookNativeAd) {
            FacebookNativeAd facebookAd = (FacebookNativeAd) ad;
            ad.reportLoadStart();
            facebookAd.nativeAd = new NativeAd(context, unitId);
            facebookAd.nativeAd.loadAd(facebookAd.nativeAd.buildLoadAdConfig().withAdListener(facebookAd.adListener).build());
        } else if (ad instanceof TopOnInterstitialAd) {
            ((TopOnInterstitialAd) ad).load(context);
        } else if (ad instanceof TopOnNativeAd) {
            ((TopOnNativeAd) ad).load(context);
        } else if (ad instanceof TopOnRewardVideoAd) {
            TopOnRewardVideoAd topOnAd = (TopOnRewardVideoAd) ad;
            ad.reportLoadStart();
            topOnAd.rewardVideoAd = new ATRewardVideoAd(context, unitId);
            topOnAd.rewardVideoAd.setAdListener(new TopOnRewardListener(topOnAd));
            topOnAd.rewardVideoAd.load();
        }
    }

    /** The load listener of the ad being loaded: a success is cached and told, a failure tries the next unit. */
    private final class UnitListener implements OpenAdListener {
        /**
         * Set by the first callback so an attempt is handled once; any later onLoaded or
         * onLoadFailed for it is ignored.
         */
        private boolean done;

        @Override
        public void onLoadStart() {
            if (listener != null) {
                listener.onLoadStart();
            }
        }

        @Override
        public void onLoaded(AdObject adObject, boolean cache) {
            if (done) {
                return;
            }
            done = true;
            // The ad joins AdManager's shared cache before the caller is told, so it is already
            // cached when the caller's onLoaded runs.
            AdManager.getInstance().cachedAds.add(adObject);
            AdLog.log("adPlaceId = " + slot.placeId + " loaded " + adObject.adUnit.provider + "/" + adObject.adUnit.type);
            if (listener != null) {
                // The cache flag is always false here because this ad came from a new request,
                // whatever flag the wrapper passed.
                listener.onLoaded(adObject, false);
            }
        }

        @Override
        public void onLoadFailed(String errorCode) {
            if (done) {
                return;
            }
            done = true;
            AdLog.log("adPlaceId = " + slot.placeId + " load failed code = " + errorCode);
            // Kept so that, if this was the last unit, doLoad's final onLoadFailed reports this
            // code.
            lastError = errorCode;
            // Moves the waterfall on from next; the failed unit is not retried.
            doLoad();
        }
    }
}
