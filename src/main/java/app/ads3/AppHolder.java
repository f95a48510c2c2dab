package app.ads3;

import okhttp3.OkHttpClient;

/**
 * Each instance owns one OkHttpClient. AdsConfigLoader hands it to ConfigFetchTask; the app's
 * start takes instance.
 */
public final class AppHolder {
    public static AppHolder instance = new AppHolder();
    public final OkHttpClient client = new OkHttpClient();
}
