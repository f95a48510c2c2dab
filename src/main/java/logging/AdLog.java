/*
 * Sends ad debug and error messages to Logcat under one fixed tag.
 */
package logging;

import android.util.Log;

public final class AdLog {
    public static void log(String msg) {
        Log.d("AiChatAds", String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e("AiChatAds", String.valueOf(msg));
    }
}
