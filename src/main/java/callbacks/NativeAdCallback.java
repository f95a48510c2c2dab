package callbacks;

import com.ai.chat.gpt.aichat.ads.nativeads.small.NativeAdView;

import app.ads2.AdManager;

/** Loads the home screen's next native ad ("home") once the shown one is used. */
public final class NativeAdCallback implements NativeAdView.ReloadListener {
    @Override
    public void onReloadRequested() {
        AdManager.getInstance().loadAd("home", false, null);
    }
}
