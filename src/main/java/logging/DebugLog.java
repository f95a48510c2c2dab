/*
 * Writes debug messages to Logcat under a settable tag, using "AiChat" while none is set.
 */
package logging;

import android.util.Log;

public final class DebugLog {
    private static String tag;

    public static void setTag(String newTag) {
        tag = newTag;
    }

    public static void log(String msg) {
        Log.d(tag == null ? "AiChat" : tag, String.valueOf(msg));
    }
}
