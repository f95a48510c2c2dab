/*
 * Stand-in for Lottie's LottieResult (com.airbnb.android:lottie): a value, or the exception instead.
 */
package com.airbnb.lottie;

public final class LottieResult {
    public final Object value;
    public final Throwable exception;

    public LottieResult(Object value, Throwable exception) {
        this.value = value;
        this.exception = exception;
    }
}
