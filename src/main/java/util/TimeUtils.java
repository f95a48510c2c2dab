package util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Time helpers of the ads engine and the chat reports. */
public final class TimeUtils {
    public static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

    /** Time since t (epoch millis) in whole units of unitMs: elapsed(1000, t) is in seconds. */
    public static long elapsed(int unitMs, long t) {
        return (System.currentTimeMillis() - t) / unitMs;
    }
}
