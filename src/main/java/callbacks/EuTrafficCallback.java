package callbacks;

import com.anythink.core.api.NetTrafficeCallback;

import logging.DebugLog;

/** The answer of TopOn's EU-traffic check on privacy agreement; only logged. */
public final class EuTrafficCallback implements NetTrafficeCallback {
    @Override
    public void onResultCallback(boolean isEU) {
        DebugLog.log("eu traffic = " + isEU);
    }

    @Override
    public void onErrorCallback(String errorMsg) {
        DebugLog.log("eu check failed = " + errorMsg);
    }
}
