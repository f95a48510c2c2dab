package app.ads2;

import android.text.TextUtils;

import functions.Producer;

import helpers.ConfigHelper;

public final class ConfigLoadTask implements Producer {
    public final AdManager manager;

    public ConfigLoadTask(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public final Object invoke() {
        AdManager adManager = this.manager;
        adManager.getClass();
        try {
            String string = AdManager.getAdsConfigString();
            // An empty stored config leaves the current adsConfig in place, and a parse exception
            // is caught and does the same.
            if (!TextUtils.isEmpty(string)) {
                adManager.adsConfig = ConfigHelper.parseConfig(string);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This task always yields null and is run only for its side effect on the manager.
        return null;
    }
}
