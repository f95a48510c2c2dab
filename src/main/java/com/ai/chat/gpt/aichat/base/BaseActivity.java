package com.ai.chat.gpt.aichat.base;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

/** The base of the app's screens: a main-thread handler, whether the screen is in front, and whether an ad covers it. */
public abstract class BaseActivity extends AppCompatActivity {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean isForeground;
    public boolean adShowing;

    public void setAdShowing(boolean showing) {
        adShowing = showing;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
