package app.tracking;

import org.json.JSONObject;

import analytics.AnalyticsHub;

/** A purchase event with its product and value, through the app's analytics. */
public final class EventTracker {
    public static void trackEvent(String eventName, String productId, double value) {
        try {
            JSONObject prop = new JSONObject();
            prop.put("product_id", productId);
            prop.put("value", value);
            AnalyticsHub.EventTracker.track(eventName, prop);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
