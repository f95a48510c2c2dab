package app.callback;

/**
 * Told when the ads config step is over, whether the config came from the cache, the server or
 * nowhere.
 */
public interface AdsCallback {
    void onComplete();
}
