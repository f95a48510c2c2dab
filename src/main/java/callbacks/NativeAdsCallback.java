package callbacks;

import com.ai.chat.gpt.aichat.ads.nativeads.small.NativeAdView;
import com.ai.chat.gpt.aichat.main.ui.chat.base.ChatBaseActivity;

import app.ads2.AdManager;

/** Loads a chat screen's next native ad ("chat") once the shown one is used. */
public final class NativeAdsCallback implements NativeAdView.ReloadListener {
    public final ChatBaseActivity activity;

    public NativeAdsCallback(ChatBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReloadRequested() {
        if (!activity.isFinishing()) {
            AdManager.getInstance().loadAd("chat", false, null);
        }
    }
}
