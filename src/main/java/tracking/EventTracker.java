package tracking;

import listener.AdShowListener;
import logging.AdLog;

/** The show listener of the "enter" ad shown when a prompt of the task library is opened: it logs. */
public final class EventTracker implements AdShowListener {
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
