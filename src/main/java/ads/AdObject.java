/*
 * Base type for one loaded ad. It holds the placement id, the AdUnit it came from and its load
 * state, and leaves show, render, destroy and availability to each network subclass. Network
 * callbacks feed events into the final report methods: load start, loaded and load failed go to
 * loadListener, while shown, show failed, clicked and closed go to showListener, and reportReward
 * runs rewardAction. reportShown and reportClick also keep per-place show counts and per-provider
 * click counts in AdPrefs. setStyle reads the same show-count key that reportShown writes, so the
 * key format in both must stay in step.
 */
package ads;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.ViewGroup;

import util.MiscUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

import listener.OpenAdListener;
import render.AdRenderCallback;
import listener.AdShowListener;

import prefs.AdPrefs;
import core.AppContextHolder;
import util.TimeUtils;

import app.ads4.AdUnit;

import logging.AdLog;
import logging.DebugLog;

import java.util.Date;
import java.util.Locale;

public abstract class AdObject {

    /**
     * Placement name. It forms the show-count keys in reportShown and setStyle, and
     * InterstitialCallback compares it with "reward".
     */
    public String placeId;
    public AdUnit adUnit;
    /**
     * Set true by reportLoaded and false by reportLoadFailed. The AdMob interstitial, rewarded and
     * app-open availability checks read it.
     */
    public boolean loaded;
    /**
     * Template number chosen through setStyle. AdmobNativeAd.loadAd reads it to decide where the
     * AdChoices icon goes.
     */
    public int style;
    /**
     * Appended to placeId in the show-count key, so different units of one place are counted
     * separately.
     */
    public int index;

    /**
     * Wall-clock millis of the last reportLoaded, and zero until then. Subclass isAvailable checks
     * measure the ad's age from it, and toString prints cacheSeconds as -1 while it is zero.
     */
    public long loadTime;

    /**
     * Stamped once when the object is built and read only by toString.
     */
    public final long createTime = System.currentTimeMillis();

    /** Credits the reward of a rewarded ad when it is earned (set by whoever shows the ad for a reward). */
    public Runnable rewardAction;

    /**
     * Receives load start, loaded and load failed events; each report method skips it when it is
     * null.
     */
    public OpenAdListener loadListener;

    /**
     * Leaves placeId and adUnit null. reportClick, reportShown and toString read adUnit, so it has
     * to be assigned before they run.
     */
    public AdObject() {
    }

    public AdObject(String placeId, AdUnit adUnit) {
        this.placeId = placeId;
        this.adUnit = adUnit;
    }

    /**
     * Full-screen subclasses return false here, and native subclasses hand the work to
     * NativeAdHolder.render.
     */
    public abstract boolean showInView(ViewGroup viewGroup, int style, boolean fullScreen, AdRenderCallback renderCallback);

    public abstract boolean show(Activity activity);

    public abstract void destroy();

    /**
     * Subclasses combine an age limit measured from loadTime with their own loaded flag.
     */
    public abstract boolean isAvailable();

    /**
     * Counts a click for the ad's provider. It adds one to MiscUtils.getClickCount, stores the sum
     * under key_cur_click_count_ plus the provider, and records the click time under
     * key_last_click_ms_ plus the provider, then tells showListener. elapsedRealtime counts from
     * boot, so the stored time is not comparable across reboots.
     */
    public final void reportClick() {
        String platform = adUnit.provider;
        DebugLog.log("global on ad clicked log place = " + placeId + ", platform = " + platform);
        int clickCount = MiscUtils.getClickCount(platform) + 1;
        // AdPrefs.putInt takes the value first and the key second.
        AdPrefs.getInstance().putInt(clickCount, "key_cur_click_count_".concat(platform));
        long elapsedRealtime = SystemClock.elapsedRealtime();
        AdPrefs.getInstance().prefs.edit().putLong("key_last_click_ms_".concat(platform), elapsedRealtime).apply();
        AdLog.log("ads guard k = key_cur_click_count_" + platform + " v = " + clickCount);
        if (showListener != null) {
            showListener.onAdClicked();
        }
    }

    /**
     * Raises the show counter for this place, sends a one-time first_show_ads analytics event with
     * place, provider, country and language, then tells showListener.
     */
    public final void reportShown() {
        String adPlaceId;
        if (adUnit != null) {
            try {
                // With an adUnit the counter key carries the index: placeId "home" with index 2
                // counts under key_ad_place_prefix_home_2.
                adPlaceId = placeId + "_" + index;
            } catch (Exception e) {
                e.printStackTrace();
                adPlaceId = placeId;
            }
        } else {
            adPlaceId = placeId;
        }
        // Read, add one, write back: the counter defaults to 0, so the first show stores 1.
        int showCount = AdPrefs.getInstance().getInt("key_ad_place_prefix_".concat(adPlaceId), 0);
        showCount++;
        AdPrefs.getInstance().putInt(showCount, "key_ad_place_prefix_".concat(adPlaceId));
        String platform = adUnit.provider;
        DebugLog.log("global on ad showed log place = " + placeId + ", platform = " + platform);
        // The flag is written before the event is built, so the event is attempted only once for
        // the stored preferences, even if logging it then throws.
        if (!AdPrefs.getInstance().getBoolean("key_has_report_first_show_ads", false)) {
            AdPrefs.getInstance().putBoolean("key_has_report_first_show_ads", true, true);
            Bundle bundle = new Bundle();
            bundle.putString("place", placeId);
            bundle.putString("platform", platform);
            DebugLog.log("global fire ev = first_show_ads");
            // Country from the network (not on CDMA phones), then from the SIM, then from the locale
            String country = null;
            try {
                TelephonyManager telephonyManager = (TelephonyManager) AppContextHolder.getContext().getSystemService("phone");
                if (telephonyManager != null && telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                    String networkCountryIso = telephonyManager.getNetworkCountryIso();
                    // Only an exact two-letter code is accepted, and it is upper-cased with an
                    // English locale so the case does not depend on the device language.
                    if (!TextUtils.isEmpty(networkCountryIso) && networkCountryIso.length() == 2) {
                        country = networkCountryIso.toUpperCase(Locale.ENGLISH);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                country = null;
            }
            if (TextUtils.isEmpty(country)) {
                String simCountry = null;
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) AppContextHolder.getContext().getSystemService("phone");
                    if (telephonyManager != null) {
                        String simCountryIso = telephonyManager.getSimCountryIso();
                        if (!TextUtils.isEmpty(simCountryIso) && simCountryIso.length() == 2) {
                            simCountry = simCountryIso.toUpperCase(Locale.ENGLISH);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                country = simCountry;
            }
            // The default locale's country is used only when neither telephony source gave a code;
            // key_lang always comes from the default locale.
            bundle.putString("key_country", TextUtils.isEmpty(country) ? Locale.getDefault().getCountry() : country);
            bundle.putString("key_lang", Locale.getDefault().getLanguage());
            FirebaseAnalytics.getInstance(AppContextHolder.getContext()).logEvent("first_show_ads", bundle);
        }
        if (showListener != null) {
            showListener.onAdShown();
        }
    }

    public final void reportShowFailed(String errCode) {
        if (showListener != null) {
            showListener.onAdShowFailed(errCode);
        }
    }

    public final void reportLoadStart() {
        if (loadListener != null) {
            loadListener.onLoadStart();
        }
    }

    /**
     * Marks the ad loaded and stamps loadTime, which starts the age window that isAvailable
     * measures. The second argument passed to onLoaded is false here.
     */
    public final void reportLoaded() {
        loaded = true;
        loadTime = System.currentTimeMillis();
        if (loadListener != null) {
            loadListener.onLoaded(this, false);
        }
    }

    /**
     * Clears loaded but leaves loadTime and any provider object as they were.
     */
    public final void reportLoadFailed(String errCode) {
        loaded = false;

        if (loadListener != null) {
            loadListener.onLoadFailed(errCode);
        }
    }

    /**
     * Receives shown, show failed, clicked and closed events; when it is null those events are
     * dropped.
     */
    public AdShowListener showListener;

    public final void reportClosed() {
        if (showListener != null) {
            showListener.onAdClosed();
        }
    }

    /**
     * Does not clear rewardAction, so each call runs it again.
     */
    public final void reportReward() {
        if (rewardAction != null) {
            AdLog.log("credits success from reward close");
            rewardAction.run();
        }
    }

    /**
     * Any value other than 4 is stored as given.
     */
    public final void setStyle(int style) {
        if (style == 4) {
            // Rotate through the templates by how often this place (and unit index) has been shown,
            // under the key reportShown counts in
            int showCount = AdPrefs.getInstance().getInt("key_ad_place_prefix_".concat(placeId + "_" + this.index), 0);
            // Example: a show count of 5 gives 5 % 3 = 2, which selects style 3; a count of 0
            // selects style 1.
            int styleIndex = showCount % 3;
            final int[] styles = new int[]{1, 2, 3};

            int finalStyle = styles[styleIndex];
            AdLog.log("adPlaceId = " + placeId + " showCount = " + showCount + " index = " + styleIndex + " finalStyle = " + finalStyle);
            this.style = finalStyle;
        } else {
            this.style = style;
        }
    }

    /**
     * cacheSeconds is the age of the load in whole seconds, or -1 if the ad was never loaded; for
     * example, a load 90,500 ms ago prints 90s. cacheTime formats loadTime even when it is zero.
     */
    @Override
    public final String toString() {
        return "AdObject{" +
                "\n\tadPlaceId='" + placeId +
                "'\n\ttype='" + adUnit.type +
                "'\n\tcacheSeconds=" + (loadTime > 0 ? Math.abs(System.currentTimeMillis() - loadTime) / 1000 : -1) + "s" +
                "\n\tadPlacementId = " + adUnit.getUnitId() +
                "\n\tcacheTime=" + TimeUtils.dateFormat.format(new Date(loadTime)) +
                "\n\tcreateTime=" + TimeUtils.dateFormat.format(new Date(createTime)) +
                "\n}";
    }
}
