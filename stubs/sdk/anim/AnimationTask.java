/*
 * Stand-in for Lottie's LottieTask (com.airbnb.android:lottie, not on the build's path), under the
 * name the app's merged code uses: a task's result and the listeners waiting for it.
 */
package anim;

import java.util.LinkedHashSet;
import java.util.Set;

public class AnimationTask {
    public final Set<ResultListener> successListeners = new LinkedHashSet<>();
    public final Set<ResultListener> failureListeners = new LinkedHashSet<>();
    public volatile TaskResult result;
}
