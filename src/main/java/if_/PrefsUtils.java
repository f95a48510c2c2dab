/*
 * Stores and reads string values in Android SharedPreferences. Writes always go to the fixed
 * "tramini" file, while reads take the file name from the caller.
 */
package if_;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsUtils {

    public static void savePreference(Context context, String key, String value) {
        if (context == null) {
            return;
        }
        try {
            // Mode 0 is private mode. apply() schedules the write without waiting for it to reach
            // disk.
            SharedPreferences.Editor editor = context.getSharedPreferences("tramini", 0).edit();
            // A null value is stored as the text "null" rather than removing the key.
            String stringValue = String.valueOf(value);
            editor.putString(key, stringValue);
            editor.apply();
        } catch (Exception | Error ignored) {
        }
    }

    public static String loadPreference(Context context, String preference, String key) {
        if (context == null) {
            return null;
        }
        try {
            SharedPreferences sp = context.getSharedPreferences(preference, 0);
            // A missing key yields an empty string. A null context yields null instead.
            return sp.getString(key, "");
        } catch (Exception | Error ignored) {
            return "";
        }
    }

}
