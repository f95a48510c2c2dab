/*
 * Stand-in for Firebase Analytics (firebase-analytics, not served here): only the members the app
 * calls. It keeps each event it is given, in order, instead of uploading it.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    public final List<String> events = new ArrayList<>();
    public final List<Bundle> params = new ArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void logEvent(String name, Bundle bundle) {
        events.add(name);
        params.add(bundle == null ? new Bundle() : new Bundle(bundle));
    }
}
