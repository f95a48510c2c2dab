/*
 * Stand-in for iwgang's CountdownView (com.github.iwgang:CountdownView, not served on Maven Central):
 * cn.iwgang.countdownview.CustomCountDownTimer, the Handler timer behind a CountdownView. The app stops it by
 * setting cancelled and removing the handler's messages of what 1 under the timer's lock, so those are public.
 */
package cn.iwgang.countdownview;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public abstract class CustomCountDownTimer {
    /** What of the tick messages. */
    private static final int MSG = 1;

    private final long millisInFuture;
    private final long countdownInterval;
    private long stopTimeInFuture;
    public boolean cancelled;

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            synchronized (CustomCountDownTimer.this) {
                if (cancelled) {
                    return;
                }
                long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    onFinish();
                } else {
                    onTick(millisLeft);
                    sendMessageDelayed(obtainMessage(MSG), Math.min(countdownInterval, millisLeft));
                }
            }
        }
    };

    public CustomCountDownTimer(long millisInFuture, long countdownInterval) {
        this.millisInFuture = millisInFuture;
        this.countdownInterval = countdownInterval;
    }

    public final synchronized void start() {
        cancelled = false;
        if (millisInFuture <= 0) {
            onFinish();
            return;
        }
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        handler.sendMessage(handler.obtainMessage(MSG));
    }

    public final synchronized void stop() {
        cancelled = true;
        handler.removeMessages(MSG);
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}
