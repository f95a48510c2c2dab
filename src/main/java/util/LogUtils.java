/*
 * Debug-logs a message under one fixed tag; null logs as "null".
 */
package util;

import android.util.Log;

public final class LogUtils {
    public static void log(String msg) {
        Log.d("AiChatIap", String.valueOf(msg));
    }
}
