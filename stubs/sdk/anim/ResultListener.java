/*
 * Stand-in for Lottie's LottieListener (com.airbnb.android:lottie).
 */
package anim;

public interface ResultListener {
    void onResult(Object result);
}
