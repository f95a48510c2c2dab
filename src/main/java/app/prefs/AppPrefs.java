package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import core.AppContextHolder;

/** The user preferences (one file, "sp_app_user"). */
public final class AppPrefs {
    private static volatile AppPrefs instance;
    public final SharedPreferences prefs;
    private final Context context = AppContextHolder.getContext();

    public static AppPrefs getInstance() {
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
        this.prefs = context.getSharedPreferences("sp_app_user", 0);
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    /** The value comes first, as the callers write it. */
    public void putInt(int value, String key) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value, boolean commit) {
        SharedPreferences.Editor editor = prefs.edit().putBoolean(key, value);
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
