/*
 * Stand-in for Firebase Performance's RemoteConfigManager (firebase-perf, not on the build's
 * path): a and b are the merged names of its remote-config fetch callbacks, which record whether
 * the last fetch brought new values, or its failure.
 */
package com.google.firebase.perf.config;

public class RemoteConfigManager {
    public Boolean lastFetchActivated;
    public Exception lastFetchError;

    public static void a(RemoteConfigManager manager, Boolean activated) {
        manager.lastFetchActivated = activated;
        manager.lastFetchError = null;
    }

    public static void b(RemoteConfigManager manager, Exception e) {
        manager.lastFetchError = e;
    }
}
