/*
 * Stand-in for Lottie's com.airbnb.lottie.utils.Logger (com.airbnb.android:lottie): warnings go to the log.
 */
package com.airbnb.lottie.utils;

import android.util.Log;

public final class Logger {
    public static void warning(String message, Throwable exception) {
        Log.w("LOTTIE", message, exception);
    }
}
