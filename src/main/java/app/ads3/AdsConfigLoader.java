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
 * Runs on its own thread. It either uses the cached ads config or fetches a new one, and both
 * paths end in callback.onComplete().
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
        // Null text would throw here; run() checks for null before calling.
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void run() {
        super.run();
        boolean isDebug = false;

        boolean isCache = false;
        String packageName = AppContextHolder.getContext().getPackageName();
        // With no package name, isDebug stays false and the cache check below runs.
        boolean flag = packageName == null || isBlank(packageName);
        if (!flag) {
            try {
                ApplicationInfo ai = AppContextHolder.getContext().getPackageManager().getApplicationInfo(packageName, 0);
                // Debuggable builds skip the cache entirely and always fetch.
                isDebug = ai != null && (ai.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            } catch (PackageManager.NameNotFoundException e) {
                // If the lookup fails, isDebug stays false, so the cache is used as in a release
                // build.
                e.printStackTrace();
            }
        }

        if (!isDebug) {
            //cache 3Hour
            final long startMs = AdPrefs.getInstance().prefs.getLong("key_ads_config_cache_ms", -1L);
            boolean isCacheTimeout = false;

            final String config = AdPrefs.getInstance().getString("key_ads_config", "");
            Intrinsics.checkNotNullExpressionValue(config, "getInstance().getString(Ads.KEY_ADS_CONFIG)");
            boolean isCacheAvailable = false;
            String msg;
            // abs keeps the age non-negative whatever sign timeDiff returns.
            long time = Math.abs(TimeUtils.elapsed(1, startMs));
            // True while the age is at most 3 hours (10,800,000 ms), meaning the cache is still
            // fresh.
            isCacheTimeout = (time <= 3 * 60 * 60 * 1000); // 3 hour
            if (startMs > 0) {
                // For example, 5,400,000 ms gives 90.0 and logs "90min".
                double min = time * 1d / 60d / 1000d;
                msg = " cachedTime = " + Math.round(min) + "min";
            } else {
                msg = "";
            }
            try {
                // The cache counts only if it parses as a JSON object with a non-empty "ads"
                // array. Any parse error counts as no cache.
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
            // A stamp of -1 is the default for a stamp never stored, so a missing timestamp forces
            // a fetch even when the config text is present.
            if (isCacheAvailable && startMs != -1 && isCacheTimeout) {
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
                ConfigFetchTask spider = new ConfigFetchTask(url, holder.store);
                FutureTask<String> task = new FutureTask<>(spider);
                // The fetch runs on a separate thread so get() can give up after a timeout.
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

                // Logged even on failure. For example, 2500 ms prints "2.5s".
                String consumeTime = (System.currentTimeMillis() - startMs) / 1000d + "s";
                AdLog.log("ads load success consume time = " + consumeTime);
                // Only a non-empty response overwrites the cache and its timestamp. Otherwise the
                // previous cache stays and rebuildAdsConfig still runs.
                if (isSuccess && !TextUtils.isEmpty(config)) {
                    String str1 = config;
                    Intrinsics.checkNotNullParameter(str1, "config");
                    AdPrefs.getInstance().putString("key_ads_config", str1);

                    //cache timestamp
                    final long startTime = System.currentTimeMillis();
                    // The text and timestamp are stored before parsing. If parse throws, this
                    // config is still cached, but the fields below and rebuildAdsConfig are
                    // skipped.
                    AdPrefs.getInstance().prefs.edit().putLong("key_ads_config_cache_ms", startTime).apply();

                    AdConfig model = AdsConfigParser.parse(config);
                    String msg = "ad load success, max = " + model.maxAdClicks;

                    AdLog.log(msg);

                    //save上一次请求到的广告点击限制次数
                    int aInt = model.maxAdClicks;
                    // putInt takes the value first and the key second.
                    AdPrefs.getInstance().putInt(aInt, "key_max_ad_clicks");

                    // Model fields are stored under preference keys that differ from their names.
                    // Readers depend on these exact keys.
                    int ad_interval = model.adsInterval;
                    AdPrefs.getInstance().putInt(ad_interval, "key_ads_interval");

                    int key_default_credits = model.defaultCredits;
                    AdPrefs.getInstance().putInt(key_default_credits, "key_default_credits");

                    int reward_credits = model.rewardCredits;
                    AdPrefs.getInstance().putInt(reward_credits, "reward_credits");

                    int ads_start_session = model.adsStartSession;
                    AdPrefs.getInstance().putInt(ads_start_session, "key_ads_start_session");

                    int free_context = model.freeContext;
                    AdPrefs.getInstance().putInt(free_context, "key_free_context");


                    int key_sub_promote = model.subPromote;
                    AdPrefs.getInstance().putInt(key_sub_promote, "key_sub_promote");

                    String key_sub_default =model.subDefault;
                    Intrinsics.checkNotNullParameter(key_sub_default, "sku");
                    AdPrefs.getInstance().putString("key_sub_default", key_sub_default);

                    List<String> key_sub_list = model.subList;
                    Intrinsics.checkNotNullParameter(key_sub_list, "list");
                    // The list is stored as a JSON array string.
                    String str = JSON.toJSONString(key_sub_list);
                    AdPrefs.getInstance().putString("key_sub_list", str);
                    // The store's products are queried again with the list just stored.
                    BillingManager.getInstance().queryProducts();

                    int key_query_timeout = model.queryTimeout;
                    AdPrefs.getInstance().putInt(key_query_timeout, "key_query_timeout");

                    int key_min_version = model.minVersion;
                    AdPrefs.getInstance().putInt(key_min_version, "key_min_version");

                    int key_suggest_version = model.suggestVersion;
                    AdPrefs.getInstance().putInt(key_suggest_version, "key_suggest_version");

                    String name =model.contentAds;
                    // Written only when name is non-empty, so an earlier value is kept otherwise.
                    if (!TextUtils.isEmpty(name)) {
                        AdLog.log("set content ads  = " + name);
                        Intrinsics.checkNotNullParameter(name, "config");
                        AdPrefs.getInstance().putString("key_content_ads_config", name);
                    }

                }
                // Runs whether or not the fetch produced a new config.
                AdManager.getInstance().rebuildAdsConfig();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Fires even if anything above threw, so the caller is always released.
                callback.onComplete();
            }
        }
    }
}
