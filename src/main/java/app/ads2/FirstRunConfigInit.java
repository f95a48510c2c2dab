package app.ads2;

import common.AdPrefs;

import functions.Producer;

import logging.AdLog;

import support.AdsConfigSource;
import support.Checks;

public final class FirstRunConfigInit implements Producer {
    public FirstRunConfigInit() {
    }

    @Override
    public final Object invoke() {
        String loadDefaultConfig;
        AdLog.info("first run, init ads config");
        try {
            loadDefaultConfig = AdsConfigSource.loadDefaultConfig();
            // A null default config throws here, and the catch swallows it, so nothing is written
            // to prefs.
            Checks.notNullParameter(loadDefaultConfig, "config");
            AdPrefs.getInstance().putString("key_ads_config", loadDefaultConfig);
            AdPrefs adPrefs = AdPrefs.getInstance();
            // This runs only after the config string was stored, so the cache time of -1 is never
            // written without a config.
            adPrefs.prefs.edit().putLong("key_ads_config_cache_ms", -1L).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
