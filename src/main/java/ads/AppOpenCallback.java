/*
 * Forwards full-screen events of an AdMob app-open ad to its AdmobAppOpenAd: click goes to
 * reportClick, dismissal to reportClosed, failure to reportShowFailed with the SDK error code, and
 * display to reportShown. The impression callback adds nothing, so show counts and the first-show
 * event follow onAdShowedFullScreenContent.
 */
package ads;

import logging.AdLog;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AppOpenCallback extends FullScreenContentCallback {

    public final AdmobAppOpenAd owner;

    public AppOpenCallback(AdmobAppOpenAd adObject) {
        this.owner = adObject;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        owner.reportClick();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        owner.reportClosed();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AdLog.log("on int ad show failed code = " + adError.getCode() + " msg = " + adError.getMessage());
        owner.reportShowFailed(String.valueOf(adError.getCode()));
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdLog.log("on int ad open");
        owner.reportShown();
    }
}
