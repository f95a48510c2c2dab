/*
 * Seeds preferences on first run by storing the bundled default ads config under key_ads_config
 * and setting key_ads_config_cache_ms to -1. Failures are printed and ignored, and invoke returns
 * null as Function0 requires.
 */
package app.ads2;

import prefs.AdPrefs;

import kotlin.jvm.functions.Function0;

import logging.AdLog;

import support.AdsConfigSource;
import kotlin.jvm.internal.Intrinsics;

public final class FirstRunConfigInit implements Function0 {
    public FirstRunConfigInit() {
    }

    @Override
    public final Object invoke() {
        String config;
        AdLog.log("first run, init ads config");
        try {
            config = AdsConfigSource.loadDefaultConfig();
            Intrinsics.checkNotNullParameter(config, "config");
            AdPrefs.getInstance().putString("key_ads_config", config);
            AdPrefs adPrefs = AdPrefs.getInstance();
            adPrefs.prefs.edit().putLong("key_ads_config_cache_ms", -1L).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
