package com.ai.chat.gpt.aichat.app;

import android.app.Application;

import app.billing.BillingManager;
import core.AppContextHolder;

/** The application: holds the app context for the helpers. */
public class MyApp extends Application {
    /** Set once the app's SDKs are ready. */
    public static boolean initialized;

    /** Told when the app's start-up work is done. */
    public interface Callback {
        void onComplete();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.set(this);
        BillingManager.getInstance().startBillingClient();
    }
}
