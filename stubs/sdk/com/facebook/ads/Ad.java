/*
 * Stand-in for Audience Network's Ad (com.facebook.ads, audience-network-sdk, not served here).
 */
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}
