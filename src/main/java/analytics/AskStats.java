package analytics;

import org.json.JSONException;
import org.json.JSONObject;

/** The outcome of each ask: whether the server was reached, its code (-1 network, -2 unreadable reply) and the time taken. */
public final class AskStats {
    public static void report(boolean reached, int code, long costMs) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("reached", reached);
            properties.put("code", code);
            properties.put("cost_ms", costMs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AnalyticsHub.EventTracker.track("qa_result", properties);
    }
}
