/*
 * Stand-in for Lottie's LottieResult (com.airbnb.android:lottie): a value, or the exception instead.
 */
package anim;

public final class TaskResult {
    public final Object value;
    public final Throwable exception;

    public TaskResult(Object value, Throwable exception) {
        this.value = value;
        this.exception = exception;
    }
}
