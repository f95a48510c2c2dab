/*
 * Runnable whose kind picks one of two jobs. OpenAdLoadListener posts kind 0 with a 1200 ms delay
 * after a cached open ad is reported, and any other kind reports a finished LottieTask's stored
 * result.
 */
package app.ads2;

import com.ai.chat.gpt.aichat.ads.BaseOpenAdActivity;

import com.airbnb.lottie.LottieTask;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieResult;

import com.airbnb.lottie.utils.Logger;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 rechecks an open-ad activity's countdown. Any other kind delivers a LottieTask result
 * to its listeners.
 */
public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                BaseOpenAdActivity baseOpenAdActivity = (BaseOpenAdActivity) target;
                Intrinsics.checkNotNullParameter(baseOpenAdActivity, "this$0");
                // If the countdown has not finished, this task does nothing and does not show the
                // ad.
                if (baseOpenAdActivity.countdownDone) {
                    baseOpenAdActivity.showAdOrPremium();
                    break;
                }
                break;
            default:
                LottieTask task = (LottieTask) target;
                // A task with no result yet delivers nothing.
                LottieResult result = task.result;
                if (result != null) {
                    Object value = result.value;
                    if (value != null) {
                        // Listeners are copied under the task's lock and called from the copy, so
                        // a listener that adds or removes listeners during onResult does not
                        // disturb the loop.
                        synchronized (task) {
                            Iterator it = new ArrayList(task.successListeners).iterator();
                            while (it.hasNext()) {
                                ((LottieListener) it.next()).onResult(value);
                            }
                            break;
                        }
                    } else {
                        // A null value means failure: the stored exception goes to the failure
                        // listeners, or is logged as a warning when none are registered, and is
                        // not thrown.
                        Throwable error = result.exception;
                        synchronized (task) {
                            ArrayList listeners = new ArrayList(task.failureListeners);
                            if (listeners.isEmpty()) {
                                Logger.warning("Lottie encountered an error but no failure listener was added:", error);
                                break;
                            } else {
                                Iterator it2 = listeners.iterator();
                                while (it2.hasNext()) {
                                    ((LottieListener) it2.next()).onResult(error);
                                }
                                break;
                            }
                        }
                    }
                }
                break;
        }
    }
}
