package app.ads3;

import app.store.ConfigStore;

/**
 * Each instance owns one ConfigStore. AdsConfigLoader hands it to ConfigFetchTask.
 */
public final class AppHolder {
    public static AppHolder instance;
    public final ConfigStore store = new ConfigStore();
}
