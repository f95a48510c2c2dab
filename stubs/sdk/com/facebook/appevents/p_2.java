/*
 * Stand-in for the Facebook SDK's InternalAppEventsLogger (facebook-core, not on the build's
 * path), under its merged name: f = logEventImplicitly. The events are kept in memory.
 */
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class p_2 {
    public static final List<String> events = new ArrayList<>();

    public p_2(Context context, String applicationId) {
    }

    public void f(String eventName, Bundle parameters) {
        synchronized (events) {
            events.add(eventName);
        }
    }
}
