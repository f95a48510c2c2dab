/*
 * Lazily builds one shared store for remote config and rebuilds it whenever AppContextHolder
 * returns a context other than the instance's.
 */
package prefs;

import app.prefs.PrefsStore;
import core.AppContextHolder;

/** The remote-config preferences (one file, "sp_app_config"). */
public final class AdPrefs extends PrefsStore {
    private static volatile AdPrefs instance;

    public static AdPrefs getInstance() {
        // Double-checked locking on a volatile field: the unlocked check is the fast path, and the
        // locked one stops two threads from both creating an instance.
        if (instance == null || instance.context != AppContextHolder.getContext()) {
            synchronized (AdPrefs.class) {
                if (instance == null || instance.context != AppContextHolder.getContext()) {
                    instance = new AdPrefs();
                }
            }
        }
        return instance;
    }

    private AdPrefs() {
        super("sp_app_config");
    }
}
