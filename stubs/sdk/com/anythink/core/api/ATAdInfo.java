/*
 * Stand-in for TopOn's ATAdInfo (com.anythink, not served here): what the SDK tells of the ad
 * source that filled a request. Here the TopOn placement itself fills it, for no revenue.
 */
package com.anythink.core.api;

import java.util.Locale;

public class ATAdInfo {
    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public Double getPublisherRevenue() {
        return 0.0;
    }

    public String getAdNetworkType() {
        return "Network";
    }

    public String getCountry() {
        return Locale.getDefault().getCountry();
    }

    public String getTopOnPlacementId() {
        return placementId;
    }

    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + placementId + "}";
    }
}
