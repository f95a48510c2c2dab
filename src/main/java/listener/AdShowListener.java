package listener;

/**
 * Told what becomes of an ad that AdManager.showAd was asked to show. A failure carries AdManager's
 * code ("-1" to "-5") or the network's own.
 */
public interface AdShowListener {
    void onAdShown();

    void onAdShowFailed(String errorCode);

    void onAdClicked();

    void onAdClosed();
}
