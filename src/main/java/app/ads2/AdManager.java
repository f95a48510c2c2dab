/*
 * Coordinates ads through a shared instance from getInstance. It parses the ads config lazily from
 * preferences or the bundled default, decides whether a placement may run, keeps one in-memory
 * list of loaded AdObjects, and drives loading and showing. loadAd prunes stale cache entries,
 * checks the placement, then reuses a cached ad or hands the slot to an AdLoader. showAd gates on
 * the placement, the activity and the start-session count, then shows a cached ad, borrowing one
 * from another placement with a shared ad unit when needed. Separately, per-placement flags with
 * timestamps form an expiring state that setPlacementEnabled writes and isPlacementActive reads.
 */
package app.ads2;

import android.app.Activity;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.ai.chat.gpt.aichat.R;

import app.ads4.AdConfig;
import app.ads4.AdSlotConfig;
import app.ads4.AdUnit;

import ads.AdObject;
import ads.ContentAd;
import ads.ContentAdsConfig;

import prefs.AdPrefs;
import core.AppContextHolder;
import util.TimeUtils;

import logging.DebugLog;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import listener.AdShowListener;
import listener.OpenAdListener;

import loader.AdLoader;

import logging.AdLog;

import support.AdsConfigSource;
import kotlin.jvm.internal.Intrinsics;

import tasks.RunBlockTask;

public final class AdManager {
    /**
     * Created lazily by getInstance under a lock on the class; static helpers that need state
     * reach it through getInstance.
     */
    public static AdManager instance;
    /**
     * Cached result of AdsConfigParser.parse. It starts null, so read it through getAdsConfig
     * rather than directly.
     */
    public AdConfig adsConfig;
    /**
     * Loaded AdObjects for all placements, in list order. Lookups filter by placeId and
     * isAvailable; loadAd drops null and unavailable entries before each load, and removeCachedAd
     * drops a given one.
     */
    public final ArrayList cachedAds;

    /**
     * When true, getAdsConfigString ignores the stored config and returns the bundled default.
     */
    public boolean debugMode;
    public boolean enterEnabled;
    public boolean homeEnabled;
    public boolean startEnabled = false;
    /**
     * Preferred context for the AdLoader in loadAd; when null or destroyed, the application
     * context from AppContextHolder is used instead.
     */
    public Activity currentActivity = null;

    public int startCounter = 0;
    /**
     * Stamps for the four placement flags. setPlacementEnabled writes System.currentTimeMillis()
     * when a flag is turned on and -1 when it is turned off, and -1 makes isPlacementActive skip
     * its expiry check.
     */
    public long chatTimeMs = -1;
    public long enterTimeMs = -1;
    public long homeTimeMs = -1;
    public long startTimeMs = -1;
    public boolean chatEnabled = false;

    public AdManager() {
        ContextCompat.getColor(AppContextHolder.getContext(), R.color.ad_color_block_bg);
        this.cachedAds = new ArrayList();
    }

    /**
     * Decides whether getAdsConfigString dumps the resolved config to DebugLog; off when the
     * preference is absent.
     */
    public static boolean isDebugLogEnabled() {
        return AdPrefs.getInstance().getBoolean("key_show_debug_log", false);
    }

    /**
     * Each of the four placeIds goes through loadAd's enabled and cache checks, with no listener to
     * report results.
     */
    public static void preloadAll() {
        getInstance().loadAd("start", false, null);
        getInstance().loadAd("enter", false, null);
        getInstance().loadAd("home", false, null);
        getInstance().loadAd("chat", false, null);
    }

    /**
     * Premium status and the global ads switch override any slot config. A slot counts only when
     * it is non-null and its enable is non-zero.
     */
    public static boolean isPlacementEnabled(AdSlotConfig adSlotConfig) {
        if (AdPrefs.getInstance().getBoolean("key_ad_premium_status", false)) {
            return false;
        }
        // The global switch defaults to true when unset, so ads stay on unless key_ads_enable was
        // stored as false.
        if (!AdPrefs.getInstance().getBoolean("key_ads_enable", true)) {
            return false;
        }
        try {
            if (adSlotConfig != null) {
                if (adSlotConfig.enable != 0) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String getAdsConfigString() {
        // An empty stored string, which includes a missing key, falls back to the bundled default
        // from AdsConfigSource.
        String config = AdPrefs.getInstance().getString("key_ads_config", "");
        Intrinsics.checkNotNullExpressionValue(config, "getInstance().getString(Ads.KEY_ADS_CONFIG)");
        if (TextUtils.isEmpty(config)) {
            config = AdsConfigSource.loadDefaultConfig();
        }
        AdManager manager = getInstance();
        manager.getClass();
        boolean debugModePref = AdPrefs.getInstance().getBoolean("key_enable_ads_debug_mode", false);
        // Debug mode, from either the field or the key_enable_ads_debug_mode preference, replaces
        // even a non-empty stored config with the default.
        if (manager.debugMode || debugModePref) {
            config = AdsConfigSource.loadDefaultConfig();
        }
        getInstance().getClass();
        if (isDebugLogEnabled()) {
            // DebugLog's tag is set to Ads only around this one log call and reset to null
            // afterward.
            DebugLog.setTag("Ads");
            DebugLog.log(config);
            DebugLog.setTag(null);
        }
        return config;
    }

    public static AdManager getInstance() {
        // The outer test skips the lock once the instance exists; the inner test stops two threads
        // that both saw null from each building an instance.
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Flags expire on read. Once the absolute value of TimeUtils.elapsed(1000, time) exceeds 60,
     * the flag is cleared. A time of -1 skips that check. A null slot or an unknown placeId gives
     * false.
     */
    public final boolean isPlacementActive(AdSlotConfig adSlotConfig) {
        if (adSlotConfig != null) {
            if (TextUtils.equals(adSlotConfig.placeId, "start")) {
                long elapsed = TimeUtils.elapsed(1000, this.startTimeMs);
                // Example: if elapsed reports 61 for a start stamp, the flag is cleared and false
                // is returned. With a stamp of -1, a true flag stays true whatever the elapsed
                // value.
                if (this.startEnabled && this.startTimeMs != -1 && Math.abs(elapsed) > 60) {
                    this.startEnabled = false;
                }
                return this.startEnabled;
            }
            if (TextUtils.equals(adSlotConfig.placeId, "home")) {
                long elapsed = TimeUtils.elapsed(1000, this.homeTimeMs);
                if (this.homeEnabled && this.homeTimeMs != -1 && Math.abs(elapsed) > 60) {
                    this.homeEnabled = false;
                }
                return this.homeEnabled;
            }
            if (TextUtils.equals(adSlotConfig.placeId, "enter")) {
                long elapsed = TimeUtils.elapsed(1000, this.enterTimeMs);
                if (this.enterEnabled && this.enterTimeMs != -1 && Math.abs(elapsed) > 60) {
                    this.enterEnabled = false;
                }
                return this.enterEnabled;
            }
            if (TextUtils.equals(adSlotConfig.placeId, "chat")) {
                long elapsed = TimeUtils.elapsed(1000, this.chatTimeMs);
                if (this.chatEnabled && this.chatTimeMs != -1 && Math.abs(elapsed) > 60) {
                    this.chatEnabled = false;
                }
                return this.chatEnabled;
            }
        }
        return false;
    }

    public final boolean isPlacementIdEnabled(String placeId) {
        // Combines the slot lookup with the premium, global switch and enable checks; an unknown
        // placeId finds no slot and so gives false.
        return isPlacementEnabled(findPlacement(placeId));
    }

    /**
     * Returns the first slot whose placeId matches exactly. It returns null for an empty id, a
     * missing config or slot list, or no match. It may trigger the first config parse.
     */
    public final AdSlotConfig findPlacement(String placeId) {
        if (!TextUtils.isEmpty(placeId) && getAdsConfig() != null && getAdsConfig().slots != null) {
            for (AdSlotConfig adSlotConfig : getAdsConfig().slots) {
                if (adSlotConfig.placeId.equals(placeId)) {
                    return adSlotConfig;
                }
            }
        }
        return null;
    }

    public final AdConfig getAdsConfig() {
        try {
            if (this.adsConfig == null) {
                // The parse runs only while adsConfig is null; after that, calls return the same
                // object until ConfigLoadTask replaces it. On an exception the trace is printed
                // and the current value returned, which is null after a first failure, so the next
                // call tries again.
                this.adsConfig = AdsConfigParser.parse(getAdsConfigString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.adsConfig;
    }

    public final AdObject getCachedAd(String placeId) {
        try {
            AdSlotConfig slot = findPlacement(placeId);
            if (slot == null) {
                return null;
            }
            // The slot cacheMode picks the lookup. With 0, the last valid match in cache order wins.
            // With 1, the first valid match wins. Any other value gives null.
            int cacheMode = slot.cacheMode;
            if (cacheMode == 0) {
                AdObject newest = null;
                // Null entries are skipped here; any exception from the lookup is caught below and
                // gives null.
                Iterator it = this.cachedAds.iterator();
                while (it.hasNext()) {
                    AdObject candidate = (AdObject) it.next();
                    if (candidate != null && TextUtils.equals(candidate.placeId, slot.placeId) && candidate.isAvailable()) {
                        newest = candidate;
                    }
                }
                return newest;
            }
            if (cacheMode != 1) {
                return null;
            }
            return findCachedAd(slot);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Collects every available ad for the slot's placeId and returns the first, so the earliest
     * entry in cache order wins; no match gives null.
     */
    public final AdObject findCachedAd(AdSlotConfig adSlotConfig) {
        ArrayList available = new ArrayList();
        Iterator it = this.cachedAds.iterator();
        while (it.hasNext()) {
            AdObject adObject = (AdObject) it.next();
            if (TextUtils.equals(adObject.placeId, adSlotConfig.placeId)) {
                if (adObject.isAvailable()) {
                    available.add(adObject);
                }
            }
        }
        return !available.isEmpty() ? (AdObject) available.get(0) : null;
    }

    public final ContentAdsConfig getContentAdsConfig() {
        try {
            // The preference is read on every call rather than cached, so a newly stored
            // content-ads string takes effect at once.
            String config = AdPrefs.getInstance().getString("key_content_ads_config", "");
            Intrinsics.checkNotNullExpressionValue(config, "getInstance().getString(\u2026s.KEY_CONTENT_ADS_CONFIG)");
            // A stored content-ads string takes precedence over the main config's contentAds field. If
            // both are empty, or on any error, the result is null.
            if (TextUtils.isEmpty(config)) {
                config = getAdsConfig().contentAds;
            }
            AdLog.log("get content ads config = " + config);
            if (!TextUtils.isEmpty(config)) {
                // Each parse builds a new ContentAdsConfig and list, so a caller gets its own copy
                // per call.
                return AdsConfigParser.parseAdsConfig(config);
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final ContentAd pickContentAd() {
        ContentAdsConfig contentAdsConfig = getContentAdsConfig();
        if (contentAdsConfig != null) {
            try {
                List<ContentAd> list = contentAdsConfig.adsList;
                if (list != null && !list.isEmpty()) {
                    // Shuffling the freshly parsed list and taking index 0 picks one ad at random;
                    // with three ads, each has a one-in-three chance.
                    Collections.shuffle(list);
                    return list.get(0);
                }
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public final void loadAd(String placeId, boolean userRequest, OpenAdListener openAdListener) {
        // Pruning runs before any check, so even a call for a disabled placement drops null and
        // unavailable entries from the shared cache.
        Iterator it = this.cachedAds.iterator();
        while (it.hasNext()) {
            AdObject adObject = (AdObject) it.next();
            if (adObject == null || !adObject.isAvailable()) {
                AdLog.log("remove invalid cache ads adObject = " + adObject);
                it.remove();
            }
        }
        try {
            // A disabled placement, whether from premium, the global switch, a missing slot or
            // enable 0, ends at the -400 failure below without creating a loader.
            if (isPlacementIdEnabled(placeId)) {
                AdSlotConfig slot = findPlacement(placeId);
                if (slot != null) {
                    // A valid cached ad ends the load at once and is reported with cache true;
                    // OpenAdLoadListener treats that case as a delayed show.
                    AdObject cachedAd = getInstance().getCachedAd(placeId);
                    if (cachedAd != null) {
                        AdLog.log("adPlaceId = " + placeId + " already cache a valid ads\uff0cabort loading");
                        if (openAdListener != null) {
                            openAdListener.onLoaded(cachedAd, true);
                            return;
                        }
                        return;
                    }
                    Activity activity = this.currentActivity;
                    // The current activity is used only while it is not destroyed; otherwise the
                    // application context, so the loader is not handed a destroyed activity.
                    AdLoader adLoader = new AdLoader(activity != null && !activity.isDestroyed() ? this.currentActivity : AppContextHolder.getContext(), slot, userRequest);
                    // The listener is set before doLoad starts, so the loader has it from its
                    // first callback on.
                    adLoader.listener = openAdListener;
                    adLoader.doLoad();
                    return;
                }
                return;
            }
            if (openAdListener != null) {
                openAdListener.onLoadFailed("-400");
            }
        } catch (Exception e) {
            // Any exception in the checks or the loader setup becomes a -100 failure instead of
            // propagating to the caller.
            e.printStackTrace();
            if (openAdListener != null) {
                openAdListener.onLoadFailed("-100");
            }
        }
    }

    public final void logCachedAds() {
        // Each entry's toString is wrapped in newlines, so the entries print as separate blocks
        // within one log call.
        StringBuilder sb = new StringBuilder();
        Iterator it = this.cachedAds.iterator();
        while (it.hasNext()) {
            AdObject adObject = (AdObject) it.next();
            sb.append("\n");
            sb.append(adObject.toString());
            sb.append("\n");
        }
        AdLog.log("cacheAdsList = " + sb);
    }

    public final void rebuildAdsConfig() {
        AdLog.log("rebuild ads config instance...");
        // Parsing runs in a coroutine on the main dispatcher through RunBlockTask; until it
        // finishes, getAdsConfig keeps returning the previous config.
        ConfigLoadTask configLoadTask = new ConfigLoadTask(this);
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RunBlockTask(configLoadTask, null));
    }

    public final void removeCachedAd(AdObject adObject) {
        // indexOf uses equals, so the first equal entry is removed; an ad that is not in the cache
        // is ignored without logging.
        int index = cachedAds.indexOf(adObject);
        if (index != -1) {
            AdLog.log("adPlaceId = " + adObject.placeId + " removeCacheIndex = " + index);
            cachedAds.remove(index);
            // The remaining cache is logged after each removal.
            logCachedAds();
        }
    }

    /**
     * Enabling stamps the current time, which starts the 60-unit window that isPlacementActive
     * checks. Disabling resets the time to -1. PlaceIds other than the four are ignored.
     */
    public final void setPlacementEnabled(AdSlotConfig adSlotConfig, boolean enabled) {
        if (adSlotConfig != null) {
            if (TextUtils.equals(adSlotConfig.placeId, "start")) {
                this.startEnabled = enabled;
                if (enabled) {
                    this.startTimeMs = System.currentTimeMillis();
                    return;
                } else {
                    this.startTimeMs = -1L;
                    return;
                }
            }
            if (TextUtils.equals(adSlotConfig.placeId, "home")) {
                this.homeEnabled = enabled;
                if (enabled) {
                    this.homeTimeMs = System.currentTimeMillis();
                    return;
                } else {
                    this.homeTimeMs = -1L;
                    return;
                }
            }
            if (TextUtils.equals(adSlotConfig.placeId, "enter")) {
                this.enterEnabled = enabled;
                if (enabled) {
                    this.enterTimeMs = System.currentTimeMillis();
                    return;
                } else {
                    this.enterTimeMs = -1L;
                    return;
                }
            }
            if (TextUtils.equals(adSlotConfig.placeId, "chat")) {
                this.chatEnabled = enabled;
                if (enabled) {
                    this.chatTimeMs = System.currentTimeMillis();
                } else {
                    this.chatTimeMs = -1L;
                }
            }
        }
    }

    /**
     * Checks run in this order, with these failure codes: disabled or session gate "-1", null
     * activity "-5", missing slot or zero enable "-2", show refused "-3", nothing cached "-4".
     * adListener must be non-null, since every failure path calls it.
     */
    public final boolean showAd(Activity activity, String placeId, boolean ignoreStartSession, AdShowListener adListener) {
        if (!isPlacementIdEnabled(placeId)) {
            adListener.onAdShowFailed("-1");
            return false;
        }
        if (activity == null) {
            adListener.onAdShowFailed("-5");
            return false;
        }
        // Unless ignoreStartSession is true, ads show only once key_start_count reaches key_ads_start_session
        // (default 4). For example, a count of 3 against the default 4 fails with "-1".
        if (!ignoreStartSession) {
            int startSession = AdPrefs.getInstance().getInt("key_ads_start_session", 4);
            if (!(AdPrefs.getInstance().getInt("key_start_count", 0) >= startSession)) {
                adListener.onAdShowFailed("-1");
                return false;
            }
        }
        try {
            AdSlotConfig slot = getInstance().findPlacement(placeId);
            if (slot == null || slot.enable == 0) {
                adListener.onAdShowFailed("-2");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            adListener.onAdShowFailed("-2");
            return false;
        }
        AdManager manager = getInstance();
        manager.getClass();
        AdObject cachedAd = null;
        try {
            AdSlotConfig slot = manager.findPlacement(placeId);
            if (slot != null) {
                Iterator it = manager.cachedAds.iterator();
                while (it.hasNext()) {
                    AdObject adObject = (AdObject) it.next();
                    // The last valid match in cache order wins, as in getCachedAd with cacheMode 0.
                    if (adObject != null && TextUtils.equals(adObject.placeId, slot.placeId) && adObject.isAvailable()) {
                        cachedAd = adObject;
                    }
                }
                if (cachedAd == null) {
                    // Fall back to a valid cached ad of another placement that shares one of this placement's ad units
                    ArrayList unitIds = new ArrayList();
                    List<AdUnit> units = slot.adUnits;
                    if (units != null) {
                        for (AdUnit unit : units) {
                            // Unit ids are collected so that any cached ad built for one of these
                            // units can stand in, whatever placement it was loaded for.
                            unitIds.add(unit.getUnitId());
                        }
                    }
                    AdObject otherAd = null;
                    Iterator it2 = manager.cachedAds.iterator();
                    while (it2.hasNext()) {
                        AdObject adObject = (AdObject) it2.next();
                        // The first valid match in cache order is taken, unlike the same-placement
                        // scan above, which keeps the last.
                        if (adObject != null && unitIds.contains(adObject.adUnit.getUnitId()) && adObject.isAvailable()) {
                            otherAd = adObject;
                            break;
                        }
                    }
                    if (otherAd != null) {
                        cachedAd = otherAd;
                        AdLog.log("adPlaceId = " + placeId + " get other place ads to show raw adPlaceId = " + otherAd.placeId);
                        // The borrowed ad is relabeled to this placement and given its style, so
                        // later lookups treat it as belonging to placeId.
                        otherAd.placeId = placeId;
                        otherAd.setStyle(slot.style);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cachedAd != null) {
            // The listener is set before show, so the ad's callbacks reach the caller, for example
            // an ActivityAdCallback forwarding to onAdResult.
            cachedAd.showListener = adListener;
            if (cachedAd.show(activity)) {
                AdLog.log("adPlaceId = " + placeId + " show");
                return true;
            }
            // When show returns false the call fails with -3, and the ad is not removed from the
            // cache here.
            AdLog.log("adPlaceId = " + placeId + " cache invalid");
            adListener.onAdShowFailed("-3");
            return false;
        }
        adListener.onAdShowFailed("-4");
        return false;
    }
}
