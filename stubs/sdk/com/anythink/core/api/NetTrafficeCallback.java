/*
 * Part of the TopOn stand-in (com.anythink, not served here): told whether the device counts as EU
 * traffic (onResultCallback), or why that could not be told (onErrorCallback).
 */
package com.anythink.core.api;

public interface NetTrafficeCallback {
    void onResultCallback(boolean isEU);

    void onErrorCallback(String errorMsg);
}
