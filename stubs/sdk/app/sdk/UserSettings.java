/*
 * Stand-in for the Facebook SDK's UserSettingsManager (facebook-core, not on the build's path),
 * under its merged name: isLoggingEnabled = getAutoLogAppEventsEnabled, on unless switched off.
 */
package app.sdk;

public final class UserSettings {
    public static volatile boolean autoLogAppEventsEnabled = true;

    public static boolean isLoggingEnabled() {
        return autoLogAppEventsEnabled;
    }
}
