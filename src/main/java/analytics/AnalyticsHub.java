/*
 * Sends named events with JSON properties to one shared ThinkingData SDK instance.
 */
package analytics;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import org.json.JSONObject;

/** The app's event analytics, over the ThinkingData SDK. */
public final class AnalyticsHub {
    /**
     * Read on each track call, so reassigning it redirects later events.
     */
    public static ThinkingAnalyticsSDK sdk = new ThinkingAnalyticsSDK();

    public static final class EventTracker {
        public static void track(String eventName) {
            // Events without properties send an empty JSON object rather than null.
            track(eventName, new JSONObject());
        }

        public static void track(String eventName, JSONObject properties) {
            sdk.track(eventName, properties);
        }
    }
}
