/*
 * Runs on its own thread to decide whether the cached ad configuration can be reused, and
 * otherwise downloads a fresh one and spreads its values into AdPrefs. A debuggable build always
 * skips the cache. Otherwise the cache is used only when its stored JSON has a non-empty "ads"
 * array and its timestamp is set and no more than three hours old. On a fetch, the download runs
 * in a separate FutureTask thread that is waited on for up to 30 seconds. A non-empty result is
 * stored with a fresh timestamp, parsed into an AdConfig and written key by key, and the
 * callback's onComplete ends both branches.
 */
package app.ads3;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.ads2.AdsConfigParser;
import app.ads4.AdConfig;
import app.callback.AdsCallback;
import kotlin.jvm.internal.Intrinsics;
import prefs.AdPrefs;
import core.AppContextHolder;
import util.TimeUtils;
import logging.DebugLog;
import app.fetch.ConfigFetchTask;
import com.alibaba.fastjson.JSON;
import logging.AdLog;
import app.ads2.AdManager;
import app.billing.BillingManager;

import com.google.android.gms.internal.ads.AdsConfigUrl;

import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Started with start() rather than run(), so the whole load happens off the caller's thread;
 * holder supplies the HTTP client for the fetch.
 */
public final class AdsConfigLoader extends Thread {

    public final AdsCallback callback;
    public final AppHolder holder;

    public AdsConfigLoader(AppHolder holder, AdsCallback callback) {
        this.holder = holder;
        this.callback = callback;
    }

    // true when the text is empty or consists of whitespace only
    private static boolean isBlank(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void run() {
        // This Thread is built with no Runnable target, so Thread.run does nothing here and the
        // work below is the whole job.
        super.run();
        boolean isDebug = false;

        boolean isCache = false;
        String packageName = AppContextHolder.getContext().getPackageName();
        // A null or whitespace-only package name skips the debuggable lookup, so isDebug stays
        // false and the cache path is tried.
        boolean noPackageName = packageName == null || isBlank(packageName);
        if (!noPackageName) {
            try {
                ApplicationInfo ai = AppContextHolder.getContext().getPackageManager().getApplicationInfo(packageName, 0);
                // With FLAG_DEBUGGABLE set, the whole cache block is skipped and a fetch always
                // happens.
                isDebug = ai != null && (ai.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        if (!isDebug) {
            //cache 3Hour
            final long startMs = AdPrefs.getInstance().prefs.getLong("key_ads_config_cache_ms", -1L);
            boolean isCacheFresh = false;

            final String config = AdPrefs.getInstance().getString("key_ads_config", "");
            Intrinsics.checkNotNullExpressionValue(config, "getInstance().getString(Ads.KEY_ADS_CONFIG)");
            boolean isCacheAvailable = false;
            String msg;
            // The absolute value of the elapsed time is compared with 3 * 60 * 60 * 1000 =
            // 10,800,000 ms, so 10,740,000 counts as fresh and 10,860,000 does not.
            long time = Math.abs(TimeUtils.elapsed(1, startMs));
            isCacheFresh = (time <= 3 * 60 * 60 * 1000); // 3 hour
            // The minutes text is added only when a timestamp was stored; for example, 90,000 ms
            // gives 1.5 min, which Math.round turns into "2min".
            if (startMs > 0) {
                double min = time * 1d / 60d / 1000d;
                msg = " cachedTime = " + Math.round(min) + "min";
            } else {
                msg = "";
            }
            try {
                // An empty string leaves isCacheAvailable false, and text that is not valid JSON
                // throws and also ends up false.
                if (!TextUtils.isEmpty(config)) {
                    JSONObject jsonObject = new JSONObject(config);
                    JSONArray adsArray = jsonObject.optJSONArray("ads");
                    if (adsArray != null && adsArray.length() > 0) {
                        isCacheAvailable = true;
                    } else {
                        isCacheAvailable = false;
                    }
                }
            } catch (Exception e) {
                isCacheAvailable = false;
                e.printStackTrace();
            }
            // All three conditions must hold; the -1 test rejects a timestamp that was never
            // written, whatever freshness was computed from it.
            if (isCacheAvailable && startMs != -1 && isCacheFresh) {
                isCache = true;
                AdLog.log("ads cache available..." + "start ms = " + startMs + msg);
            } else {
                isCache = false;
                AdLog.log("ads cache unavailable..." + "start ms = " + startMs + msg);
            }
        }

        if (isCache) {
            callback.onComplete();
        } else {
            try {
                String url = AdsConfigUrl.get();
                ConfigFetchTask fetchTask = new ConfigFetchTask(url, holder.client);
                FutureTask<String> task = new FutureTask<>(fetchTask);
                // The download runs on its own thread so that this thread can bound its wait with
                // the timed get below.
                new Thread(task).start();
                String config = "";
                final long startMs = System.currentTimeMillis();
                boolean isSuccess = true;
                try {
                    // On timeout or fetch error, the exception is logged and config stays
                    // empty. The emptiness check below then rejects it.
                    config = task.get(30, TimeUnit.SECONDS);
                    if (TextUtils.isEmpty(config)) {
                        isSuccess = false;
                    } else if (AdManager.getInstance().isDebugLogEnabled()) {
                        DebugLog.setTag("Ads");
                        DebugLog.log(config);
                        DebugLog.setTag(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A fetch still running after the timeout is interrupted, not left behind.
                    task.cancel(true);
                }

                // The elapsed time is shown in decimal seconds; for example, 2,500 ms becomes
                // "2.5s".
                String consumeTime = (System.currentTimeMillis() - startMs) / 1000d + "s";
                AdLog.log("ads load success consume time = " + consumeTime);
                if (isSuccess && !TextUtils.isEmpty(config)) {
                    Intrinsics.checkNotNullParameter(config, "config");
                    // The config is stored before its timestamp, and the next run's cache check
                    // needs both of them.
                    AdPrefs.getInstance().putString("key_ads_config", config);

                    //cache timestamp
                    final long startTime = System.currentTimeMillis();
                    AdPrefs.getInstance().prefs.edit().putLong("key_ads_config_cache_ms", startTime).apply();

                    // If parsing or any later write throws, the raw config and its timestamp are
                    // already saved. The outer catch logs the error, the remaining keys are not
                    // written and rebuildAdsConfig is skipped, but onComplete still runs.
                    AdConfig model = AdsConfigParser.parse(config);
                    String msg = "ad load success, max = " + model.maxAdClicks;

                    AdLog.log(msg);

                    //save上一次请求到的广告点击限制次数
                    int maxAdClicks = model.maxAdClicks;
                    // AdPrefs.putInt takes the value first and the key second, the reverse of
                    // putString.
                    AdPrefs.getInstance().putInt(maxAdClicks, "key_max_ad_clicks");

                    int adsInterval = model.adsInterval;
                    AdPrefs.getInstance().putInt(adsInterval, "key_ads_interval");

                    int defaultCredits = model.defaultCredits;
                    AdPrefs.getInstance().putInt(defaultCredits, "key_default_credits");

                    int rewardCredits = model.rewardCredits;
                    AdPrefs.getInstance().putInt(rewardCredits, "reward_credits");

                    int adsStartSession = model.adsStartSession;
                    AdPrefs.getInstance().putInt(adsStartSession, "key_ads_start_session");

                    int freeContext = model.freeContext;
                    AdPrefs.getInstance().putInt(freeContext, "key_free_context");


                    int subPromote = model.subPromote;
                    AdPrefs.getInstance().putInt(subPromote, "key_sub_promote");

                    String subDefault =model.subDefault;
                    Intrinsics.checkNotNullParameter(subDefault, "sku");
                    AdPrefs.getInstance().putString("key_sub_default", subDefault);

                    List<String> subList = model.subList;
                    Intrinsics.checkNotNullParameter(subList, "list");
                    // The SKU list is stored as JSON array text written by fastjson.
                    String subListJson = JSON.toJSONString(subList);
                    AdPrefs.getInstance().putString("key_sub_list", subListJson);
                    // The store's products are queried again with the list just stored.
                    BillingManager.getInstance().queryProducts();

                    int queryTimeout = model.queryTimeout;
                    AdPrefs.getInstance().putInt(queryTimeout, "key_query_timeout");

                    int minVersion = model.minVersion;
                    AdPrefs.getInstance().putInt(minVersion, "key_min_version");

                    int suggestVersion = model.suggestVersion;
                    AdPrefs.getInstance().putInt(suggestVersion, "key_suggest_version");

                    String contentAds =model.contentAds;
                    // Written only when contentAds is non-empty, so an earlier value is kept otherwise.
                    if (!TextUtils.isEmpty(contentAds)) {
                        AdLog.log("set content ads  = " + contentAds);
                        Intrinsics.checkNotNullParameter(contentAds, "config");
                        AdPrefs.getInstance().putString("key_content_ads_config", contentAds);
                    }

                }
                // This also runs when the fetch gave nothing, so AdManager rebuilds from whatever
                // AdPrefs already holds.
                AdManager.getInstance().rebuildAdsConfig();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Sitting in finally, the callback is told even when a step above throws.
                callback.onComplete();
            }
        }
    }
}
