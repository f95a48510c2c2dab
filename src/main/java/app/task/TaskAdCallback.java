/*
 * Reloads the "home" ad when a native ad view asks for it, and holds small state and interpolation
 * helpers.
 */
package app.task;

import app.ads2.AdManager;


import com.ai.chat.gpt.aichat.ads.nativeads.small.NativeAdView;

public final class TaskAdCallback implements NativeAdView.ReloadListener {

    /**
     * Returns true for 2 and 4 and false for 1 and 3; any other value throws NullPointerException
     * through throw null.
     */
    public static boolean isPrimaryState(int n) {
        switch (n) {
            default:
                throw null;
            case 4:
            case 2:
                return true;
            case 3:
            case 1:
                return false;
        }
    }

    /**
     * Returns true for 3 and 4, so 4 is the only value for which both checks hold.
     */
    public static boolean isSecondaryState(int n) {
        switch (n) {
            default:
                throw null;
            case 4:
            case 3:
                return true;
            case 2:
            case 1:
                return false;
        }
    }

    /**
     * Offsets f by f2, scales by f3, then adds f4: (5 - 2) * 2 + 1 = 7.
     */
    public static float scaleValue(float f, float f2, float f3, float f4) {
        return (f - f2) * f3 + f4;
    }

    @Override
    public final void onReloadRequested() {
        AdManager.getInstance().loadAd("home", false, null);
    }
}
