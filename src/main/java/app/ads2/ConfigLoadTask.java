/*
 * Function0 body that resolves the ads config string again and replaces the manager's parsed
 * config; AdManager.rebuildAdsConfig runs it in a coroutine.
 */
package app.ads2;

import android.text.TextUtils;

import kotlin.jvm.functions.Function0;

public final class ConfigLoadTask implements Function0 {
    public final AdManager manager;

    public ConfigLoadTask(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public final Object invoke() {
        AdManager adManager = this.manager;
        adManager.getClass();
        try {
            String config = AdManager.getAdsConfigString();
            // An empty string or a parse error leaves the previous adsConfig in place.
            if (!TextUtils.isEmpty(config)) {
                adManager.adsConfig = AdsConfigParser.parse(config);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
