package callbacks;

import listener.AdShowListener;
import logging.AdLog;

/** Logs the "enter" interstitial shown on the way into or out of a chat. */
public final class EnterAdCallback implements AdShowListener {
    @Override
    public void onAdShown() {
        AdLog.log("on enter show success");
    }

    @Override
    public void onAdShowFailed(String errorCode) {
        AdLog.log("on enter show failed, code = " + errorCode);
    }

    @Override
    public void onAdClicked() {
        AdLog.log("on enter ads clicked");
    }

    @Override
    public void onAdClosed() {
        AdLog.log("on enter ads closed");
    }
}
