package com.ai.chat.gpt.aichat.start;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ads2.AdManager;
import app.ads2.AppInitCallback;
import app.ads3.AdsConfigLoader;
import app.ads3.AppHolder;
import app.binding.StartActivityBinding;
import app.callback.AdsCallback;
import app.click2.ChatDeleteClickListener;
import app.click2.PrivacyAgreeClickListener;
import app.prefs.AppPrefs;

import com.ai.chat.gpt.aichat.activity.PremiumActivity;
import com.ai.chat.gpt.aichat.ads.BaseOpenAdActivity;
import com.ai.chat.gpt.aichat.app.MyApp;
import com.ai.chat.gpt.aichat.main.MainActivity;
import com.anythink.core.api.ATSDK;

import callbacks.EuTrafficCallback;
import core.AppContextHolder;
import logging.DebugLog;
import prefs.AdPrefs;

/**
 * The launcher: the privacy screen on first run, then the splash while the ads config loads and the
 * "start" ad is requested, then the start ad, or the paywall, or the main screen.
 */
public class StartActivity extends BaseOpenAdActivity {
    /** How long the splash shows before a loaded start ad may show. */
    public static final long COUNTDOWN_MS = 3000L;

    public StartActivityBinding binding;
    private boolean moved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = StartActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        binding.btnAgree.setOnClickListener(new PrivacyAgreeClickListener(2, this));
        binding.btnClose.setOnClickListener(new ChatDeleteClickListener(2, this));
        if (AppPrefs.getInstance().getBoolean("key_agree_policy", false)) {
            binding.privacyView.setVisibility(View.GONE);
            binding.policyTipView.setVisibility(View.GONE);
            binding.splashView.setVisibility(View.VISIBLE);
            binding.loadingView.setVisibility(View.VISIBLE);
            preloadAds();
            scheduleNext(0L);
        }
    }

    /** Once the privacy agreement is recorded: the ad SDKs are set up and the enter and home ads preloaded. */
    public void preloadAds() {
        AdManager.getInstance().loadAd("enter", false, null);
        AdManager.getInstance().loadAd("home", false, null);
        DebugLog.log("eu check...");
        // The EU traffic check is started before SDK init.
        ATSDK.checkIsEuTraffic(AppContextHolder.getContext(), new EuTrafficCallback());
        ATSDK.init(AppContextHolder.getContext(), "YOUR_APP_ID", "YOUR_APP_KEY");
    }

    /** After delayMs the ads config loads (then the start ad), and the splash countdown starts. */
    public void scheduleNext(long delayMs) {
        handler.postDelayed(() -> {
            if (AppHolder.instance == null) {
                AppHolder.instance = new AppHolder();
            }
            new AdsConfigLoader(AppHolder.instance, new StartCompletionListener(this)).start();
        }, delayMs);
        handler.postDelayed(() -> {
            countdownDone = true;
            if (adLoaded) {
                showAdOrPremium();
            }
        }, delayMs + COUNTDOWN_MS);
    }

    /** Shown: the main screen comes up under the ad. Not shown: the paywall, or main for a subscriber. */
    @Override
    public void onAdResult(boolean shown) {
        if (moved || isFinishing()) {
            return;
        }
        moved = true;
        if (shown || AdPrefs.getInstance().getBoolean("key_ad_premium_status", false)) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, PremiumActivity.class).putExtra("key_from", "splash_activity"));
        }
        finish();
    }

    /** The ads config is in: request the start ad on the main thread. */
    public static final class StartCompletionListener implements AdsCallback {
        public final StartActivity activity;

        public StartCompletionListener(StartActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onComplete() {
            activity.handler.post(new AppInitCallback((MyApp) activity.getApplication(), activity)::onComplete);
        }
    }
}
