/*
 * Stand-in for TopOn's ATNativeMaterial (com.anythink, not served here): the texts of a
 * self-rendered native ad, named after its placement as no creative is served here.
 */
package com.anythink.nativead.api;

public class ATNativeMaterial {
    private final String placementId;

    ATNativeMaterial(String placementId) {
        this.placementId = placementId;
    }

    public String getTitle() {
        return "Ad " + placementId;
    }

    public String getDescriptionText() {
        return "Sponsored by " + placementId;
    }

    public String getCallToActionText() {
        return "Open";
    }
}
