/*
 * Describes one ad unit by provider, type, format, priority and ids, and picks the unit id to
 * request. Each call to getUnitId reads the key_load_test_ads flag from AdPrefs, so toggling it
 * takes effect on the next call without rebuilding the unit.
 */
package app.ads4;

import android.text.TextUtils;

import prefs.AdPrefs;

public final class AdUnit {
    public String provider;
    public String type;
    public String unitId;
    public String format = "full";
    public int priority;
    public String fallbackId;

    /**
     * Returns unitId, except that with test ads on a known provider and type pair returns a
     * fixed id instead.
     */
    public final String getUnitId() {
        // With test ads enabled, each provider and ad type maps to a fixed unit id.
        if (AdPrefs.getInstance().getBoolean("key_load_test_ads", false)) {
            // The checks run in order and the first matching provider and type pair wins.
            // TextUtils.equals treats null as unequal to any literal, so a null provider or type
            // matches nothing here.
            if (TextUtils.equals(provider, "admob") && TextUtils.equals(type, "ban")) {
                return "YOUR_ADMOB_BANNER_ID";
            }
            if (TextUtils.equals(provider, "admob") && TextUtils.equals(type, "adv_nav")) {
                return "YOUR_ADMOB_NATIVE_ID";
            }
            if (TextUtils.equals(provider, "admob") && TextUtils.equals(type, "int")) {
                return "YOUR_ADMOB_INTERSTITIAL_ID";
            }
            if (TextUtils.equals(provider, "admob") && TextUtils.equals(type, "reward")) {
                return "YOUR_ADMOB_REWARDED_ID";
            }
            if (TextUtils.equals(provider, "admob") && TextUtils.equals(type, "open")) {
                return "YOUR_ADMOB_APP_OPEN_ID";
            }
            // Every type from provider fb gets the same id, whatever type holds.
            if (TextUtils.equals(provider, "fb")) {
                return "YOUR_PLACEMENT_ID";
            }
            if (TextUtils.equals(provider, "topon") && TextUtils.equals(type, "int")) {
                return "YOUR_TOPON_INTERSTITIAL_ID";
            }
            if (TextUtils.equals(provider, "topon") && TextUtils.equals(type, "adv_nav")) {
                return "YOUR_TOPON_NATIVE_ID";
            }
            if (TextUtils.equals(provider, "topon") && TextUtils.equals(type, "reward")) {
                return "YOUR_TOPON_REWARDED_ID";
            }
        }
        // Reached when test ads are off or no listed pair matched; the configured unitId is
        // returned as is, null included.
        return this.unitId;
    }
}
