/*
 * Stand-in for iwgang's CountdownView (com.github.iwgang:CountdownView, not served on Maven Central):
 * cn.iwgang.countdownview.CountdownView. Only the members the app calls: a text view that counts down from the time
 * given to start, showing HH:MM:SS each second, and calls its end listener at zero. The app reaches its timer
 * (field timer) to stop it.
 */
package cn.iwgang.countdownview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

public class CountdownView extends AppCompatTextView {
    private static final long INTERVAL = 1000;

    /** The running timer, null before start. */
    public CustomCountDownTimer timer;
    private OnCountdownEndListener onCountdownEndListener;

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateShow(0);
    }

    /** Counts down from millisecond; a new start replaces a running count. */
    public void start(long millisecond) {
        if (timer != null) {
            timer.stop();
            timer = null;
        }
        updateShow(millisecond);
        timer = new CustomCountDownTimer(millisecond, INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateShow(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                updateShow(0);
                if (onCountdownEndListener != null) {
                    onCountdownEndListener.onEnd(CountdownView.this);
                }
            }
        };
        timer.start();
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        this.onCountdownEndListener = listener;
    }

    private void updateShow(long millisecond) {
        // Whole seconds, rounded up, so the last second shows 00:00:01 rather than 00:00:00.
        long seconds = (Math.max(millisecond, 0) + INTERVAL - 1) / INTERVAL;
        setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }
}
