/*
 * Stand-in for the Facebook SDK's UserSettingsManager (facebook-core, not on the build's path):
 * getAutoLogAppEventsEnabled, on unless switched off.
 */
package com.facebook.internal;

public final class UserSettingsManager {
    public static volatile boolean autoLogAppEventsEnabled = true;

    public static boolean getAutoLogAppEventsEnabled() {
        return autoLogAppEventsEnabled;
    }
}
