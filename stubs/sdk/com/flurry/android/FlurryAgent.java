/*
 * Stand-in for the Flurry analytics SDK (com.flurry.android:analytics, not served here): com.flurry.android.FlurryAgent. Only the
 * member the app calls; it keeps each event and its parameters, in order, instead of uploading them.
 */
package com.flurry.android;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FlurryAgent {
    public static final List<String> events = new ArrayList<>();
    public static final List<Map<String, String>> parameters = new ArrayList<>();

    private FlurryAgent() {
    }

    public static synchronized void logEvent(String eventId, Map<String, String> params) {
        events.add(eventId);
        parameters.add(params == null ? new LinkedHashMap<>() : new LinkedHashMap<>(params));
    }
}
