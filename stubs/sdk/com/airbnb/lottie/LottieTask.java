/*
 * Stand-in for Lottie's LottieTask (com.airbnb.android:lottie, not on the build's path): a task's
 * result and the listeners waiting for it.
 */
package com.airbnb.lottie;

import java.util.LinkedHashSet;
import java.util.Set;

public class LottieTask {
    public final Set<LottieListener> successListeners = new LinkedHashSet<>();
    public final Set<LottieListener> failureListeners = new LinkedHashSet<>();
    public volatile LottieResult result;
}
