package util;

import android.text.TextUtils;

import java.util.UUID;

import app.prefs.AppPrefs;

/** The id of this install: a random UUID made on first use and kept in the user prefs. */
public final class DeviceId {
    public static synchronized String get() {
        String id = AppPrefs.getInstance().getString("key_device_uuid", "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            AppPrefs.getInstance().putString("key_device_uuid", id);
        }
        return id;
    }
}
