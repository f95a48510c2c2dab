/*
 * Stand-in for the Facebook SDK's InternalAppEventsLogger (facebook-core, not on the build's
 * path): logEventImplicitly keeps the name of each event in memory.
 */
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class InternalAppEventsLogger {
    public static final List<String> events = new ArrayList<>();

    public InternalAppEventsLogger(Context context, String applicationId) {
    }

    public void logEventImplicitly(String eventName, Bundle parameters) {
        synchronized (events) {
            events.add(eventName);
        }
    }
}
