/*
 * Stand-in for Lottie's LottieListener (com.airbnb.android:lottie).
 */
package com.airbnb.lottie;

public interface LottieListener {
    void onResult(Object result);
}
