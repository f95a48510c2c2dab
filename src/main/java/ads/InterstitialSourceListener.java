/*
 * Logs the ad-source events that the TopOn SDK reports while one interstitial request bids and
 * loads. Each callback writes the ad info through AdLog, and the two failure callbacks also write
 * the full error text. It changes no state and reports nothing to the ad object, so it only serves
 * as a trace of which sources were tried and why they failed.
 */
package ads;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.AdError;

import logging.AdLog;

public final class InterstitialSourceListener implements ATAdSourceStatusListener {
    @Override
    public void onAdSourceBiddingAttempt(ATAdInfo atAdInfo) {
        AdLog.log("onAdSourceBiddingAttempt: " + atAdInfo.toString());
    }

    @Override
    public void onAdSourceBiddingFilled(ATAdInfo atAdInfo) {
        AdLog.log("onAdSourceBiddingFilled: " + atAdInfo.toString());
    }

    @Override
    public void onAdSourceBiddingFail(ATAdInfo atAdInfo, AdError adError) {
        AdLog.log("onAdSourceBiddingFail Info: " + atAdInfo.toString());
        AdLog.log("onAdSourceBiddingFail error: " + adError.getFullErrorInfo());
    }

    @Override
    public void onAdSourceAttempt(ATAdInfo atAdInfo) {
        AdLog.log("onAdSourceAttempt: " + atAdInfo.toString());
    }

    @Override
    public void onAdSourceLoadFilled(ATAdInfo atAdInfo) {
        AdLog.log("onAdSourceLoadFilled: " + atAdInfo.toString());
    }

    @Override
    public void onAdSourceLoadFail(ATAdInfo atAdInfo, AdError adError) {
        AdLog.log("onAdSourceLoadFail Info: " + atAdInfo.toString());
        AdLog.log("onAdSourceLoadFail error: " + adError.getFullErrorInfo());
    }
}
