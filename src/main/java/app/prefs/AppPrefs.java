/*
 * Provides one shared AppPrefs object over the sp_app_user preferences file.
 */
package app.prefs;

import core.AppContextHolder;

/** The user preferences (one file, "sp_app_user"). */
public final class AppPrefs extends PrefsStore {
    private static volatile AppPrefs instance;

    public static AppPrefs getInstance() {
        // The instance is rebuilt whenever the holder's context has changed, with a volatile field
        // and a second check under the lock so that only one thread builds it.
        if (instance == null || instance.context != AppContextHolder.getContext()) {
            synchronized (AppPrefs.class) {
                if (instance == null || instance.context != AppContextHolder.getContext()) {
                    instance = new AppPrefs();
                }
            }
        }
        return instance;
    }

    private AppPrefs() {
        super("sp_app_user");
    }
}
