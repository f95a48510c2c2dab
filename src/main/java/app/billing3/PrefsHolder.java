/*
 * Keeps one SharedPreferences wrapper per file name in a shared concurrent map, each built on
 * first use from the app context; getInstance only ever creates and returns the sp_app_iap one.
 */
package app.billing3;

import android.content.SharedPreferences;

import core.AppContextHolder;

import java.util.concurrent.ConcurrentHashMap;

public final class PrefsHolder {
    public static final ConcurrentHashMap instances = new ConcurrentHashMap();
    public final SharedPreferences prefs;

    public static PrefsHolder getInstance() {
        ConcurrentHashMap map = instances;
        // The unlocked lookup serves every call after the first; only a miss takes the class lock.
        PrefsHolder prefsHolder = (PrefsHolder) map.get("sp_app_iap");
        if (prefsHolder == null) {
            synchronized (PrefsHolder.class) {
                // Re-read under the lock so two threads that both missed create only one instance.
                prefsHolder = (PrefsHolder) map.get("sp_app_iap");
                if (prefsHolder == null) {
                    prefsHolder = new PrefsHolder("sp_app_iap");
                    map.put("sp_app_iap", prefsHolder);
                }
            }
        }
        return prefsHolder;
    }

    public PrefsHolder(String name) {
        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = AppContextHolder.getContext().getSharedPreferences(name, 0);
    }
}
