package listener;

import ads.AdObject;

/**
 * Told what becomes of a load asked of AdManager.loadAd. onLoaded's cache flag is true when a valid
 * cached ad was handed back without a new request.
 */
public interface OpenAdListener {
    default void onLoadStart() {
    }

    void onLoaded(AdObject adObject, boolean cache);

    void onLoadFailed(String errorCode);

    default void onClicked() {
    }
}
