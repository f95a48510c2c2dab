package com.google.android.gms.internal.ads;

import android.text.TextUtils;

import app.prefs.AppPrefs;
import app.prefs.ServerSettings;

/**
 * The ads config URL. The app's own URL is hidden and stays so: the URL is the configured server
 * base URL plus the config path, and "" while no base URL is set (then the fetch fails and the
 * bundled default config stands).
 */
public final class AdsConfigUrl {
    public static final String CONFIG_PATH = "/ads/config";

    public static String get() {
        String base = AppPrefs.getInstance().getString(ServerSettings.KEY_BASE_URL, "");
        if (TextUtils.isEmpty(base)) {
            return "";
        }
        return base.replaceAll("/+$", "") + CONFIG_PATH;
    }
}
