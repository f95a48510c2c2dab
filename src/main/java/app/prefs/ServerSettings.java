package app.prefs;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Where the app's servers are: unset in the shipped app, so the code's own URLs stand.
 * Tests and the start command point key_server_base_url at the stand-in servers of stubs/,
 * and set the key and IV of the replies (key_server_key, key_server_iv).
 */
public final class ServerSettings {
    public static final String KEY_BASE_URL = "key_server_base_url";
    public static final String KEY_KEY = "key_server_key";
    public static final String KEY_IV = "key_server_iv";

    /** The url with its scheme and host replaced by the base URL, where one is set. */
    public static String url(String url) {
        String base = AppPrefs.getInstance().getString(KEY_BASE_URL, "");
        if (TextUtils.isEmpty(base)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        String rest = url.substring(url.indexOf(uri.getHost()) + uri.getHost().length());
        return base.replaceAll("/+$", "") + rest;
    }

    public static String key() {
        return AppPrefs.getInstance().getString(KEY_KEY, "");
    }

    public static String iv() {
        return AppPrefs.getInstance().getString(KEY_IV, "");
    }
}
