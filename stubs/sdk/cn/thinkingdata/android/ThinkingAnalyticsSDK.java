/*
 * Stand-in for the ThinkingData analytics SDK (cn.thinkingdata.android), which is not served here:
 * only the members the app calls. It keeps each event it is given, in order, instead of uploading it.
 */
package cn.thinkingdata.android;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ThinkingAnalyticsSDK {
    public final List<String> events = new ArrayList<>();
    public final List<JSONObject> properties = new ArrayList<>();

    public synchronized void track(String eventName, JSONObject props) {
        events.add(eventName);
        properties.add(props == null ? new JSONObject() : props);
    }
}
