/*
 * Robolectric tests of the start screen. setUp clears static state (the billing client's
 * purchases, the BillingManager and AdManager instances, the PrefsHolder instances), starts an
 * AdsConfigServer and stores its base URL in AppPrefs; tearDown stops the server. Each test seeds
 * AppPrefs and AdPrefs before building StartActivity, and that state picks the flow: privacy
 * screen or splash, config fetched or cached, paywall or main screen. Work runs on other threads,
 * so nextStarted pumps the main looper until the activity starts the next screen, and the tests
 * assert on that intent.
 */
package com.ai.chat.gpt.aichat.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ai.chat.gpt.aichat.activity.PremiumActivity;
import com.ai.chat.gpt.aichat.main.MainActivity;
import com.android.billingclient.api.BillingClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import ads.AdmobInterstitialAd;
import app.ads2.AdManager;
import app.billing.BillingManager;
import app.billing3.PrefsHolder;
import app.prefs.AppPrefs;
import app.prefs.ServerSettings;
import prefs.AdPrefs;
import server.AdsConfigServer;

/** Privacy on first run, the config from the stand-in server, then on to the paywall; close; the privacy skip. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private AdsConfigServer server;

    @Before
    public void setUp() throws Exception {
        // Resets static state so no purchase, manager or prefs holder left by another test is
        // seen.
        BillingClient.reset();
        BillingManager.instance = null;
        AdManager.instance = null;
        PrefsHolder.instances.clear();
        server = AdsConfigServer.start();
        // The base URL has to be stored before StartActivity is built, so its config request
        // reaches this server.
        AppPrefs.getInstance().putString(ServerSettings.KEY_BASE_URL, server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the main looper until the activity starts another one. */
    private static Intent nextStarted(StartActivity activity) throws InterruptedException {
        // Each of the 200 rounds sleeps 20 ms of real time for work on other threads, then
        // advances the main looper clock by 100 ms so delayed posts fire. That allows about 4 s of
        // sleep and 20 s of looper time before the test fails.
        for (int i = 0; i < 200; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        throw new AssertionError("the start screen did not move on");
    }

    @Test
    public void firstRunAgreeLoadsTheConfigAndMovesOnToThePaywall() throws Exception {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Without key_agree_policy, the privacy view shows and the splash stays hidden.
        assertEquals(View.VISIBLE, activity.binding.privacyView.getVisibility());
        assertEquals(View.GONE, activity.binding.splashView.getVisibility());

        activity.binding.btnAgree.performClick();
        assertTrue(AppPrefs.getInstance().getBoolean("key_agree_policy", false));
        assertEquals(View.VISIBLE, activity.binding.splashView.getVisibility());

        Intent next = nextStarted(activity);
        // Exactly one request reached the server, and the interval and start-session values stored
        // in AdPrefs afterwards are both 2.
        assertEquals(1, server.requests.get());
        assertEquals(2, AdPrefs.getInstance().getInt("key_ads_interval", 0));
        assertEquals(2, AdPrefs.getInstance().getInt("key_ads_start_session", 0));
        // the first start shows no ad (ads begin at the second start): on to the paywall
        assertEquals(PremiumActivity.class.getName(), next.getComponent().getClassName());
        // The paywall is told it came from the splash, and the start screen itself finishes.
        assertEquals("splash_activity", next.getStringExtra("key_from"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fromTheSecondStartTheEnterAdIsPreloadedAndTheStartAdShowsThenTheMainScreen() throws Exception {
        // Seeds a second start: policy agreed, one earlier start, ads from start session 2, and
        // the server's CONFIG stored with a cache time of now.
        AppPrefs.getInstance().putBoolean("key_agree_policy", true, true);
        AdPrefs.getInstance().putInt(1, "key_start_count");
        AdPrefs.getInstance().putInt(2, "key_ads_start_session");
        AdPrefs.getInstance().putString("key_ads_config", AdsConfigServer.CONFIG);
        // The cache time is a long, written straight through AdPrefs' prefs editor.
        AdPrefs.getInstance().prefs.edit().putLong("key_ads_config_cache_ms", System.currentTimeMillis()).apply();
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = nextStarted(activity);
        // Both flags on the activity must be set: the start ad was requested and loaded before
        // MainActivity was started.
        assertTrue(activity.adLoaded);
        assertTrue(activity.adRequested);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // the enter ad of the slot's first network is preloaded for the first chat
        assertTrue(AdManager.getInstance().getCachedAd("enter") instanceof AdmobInterstitialAd);
    }

    @Test
    public void closeOnThePrivacyScreenFinishes() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Close finishes the activity without storing the agreement.
        activity.binding.btnClose.performClick();
        assertTrue(activity.isFinishing());
        assertFalse(AppPrefs.getInstance().getBoolean("key_agree_policy", false));
    }

    @Test
    public void aLaterStartSkipsThePrivacyScreen() throws Exception {
        AppPrefs.getInstance().putBoolean("key_agree_policy", true, true);
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(View.GONE, activity.binding.privacyView.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.splashView.getVisibility());
        // Only the agreement is seeded, with no earlier start count, so the flow ends on the
        // paywall as on a first run.
        assertEquals(PremiumActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }
}
