/*
 * Wraps one SharedPreferences file, opened in private mode from the holder's context. Its typed
 * getters and setters forward to that file, and its writes apply in the background unless a commit
 * is asked for.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import core.AppContextHolder;

/** One preferences file: the two stores (app.prefs.AppPrefs, prefs.AdPrefs) each hold one. */
public abstract class PrefsStore {
    public final SharedPreferences prefs;
    /**
     * Field initializers run before the constructor body, so the context is already set when the
     * file is opened below.
     */
    protected final Context context = AppContextHolder.getContext();

    protected PrefsStore(String name) {
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * The default is returned only when the key is missing.
     */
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
        // apply returns at once and writes to disk in the background.
        prefs.edit().putInt(key, value).apply();
    }

    /**
     * A commit of true blocks until the value is on disk, while false returns at once.
     */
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
