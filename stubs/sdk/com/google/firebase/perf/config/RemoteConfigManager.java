/*
 * Stand-in for Firebase Performance's RemoteConfigManager (firebase-perf, not on the build's
 * path): onFetchAndActivateSuccess and onFetchAndActivateFailure stand for its remote-config
 * fetch callbacks, which record whether the last fetch brought new values, or its failure.
 */
package com.google.firebase.perf.config;

public class RemoteConfigManager {
    public Boolean lastFetchActivated;
    public Exception lastFetchError;

    public static void onFetchAndActivateSuccess(RemoteConfigManager manager, Boolean activated) {
        manager.lastFetchActivated = activated;
        manager.lastFetchError = null;
    }

    public static void onFetchAndActivateFailure(RemoteConfigManager manager, Exception e) {
        manager.lastFetchError = e;
    }
}
