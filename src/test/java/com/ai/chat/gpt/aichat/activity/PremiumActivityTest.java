/*
 * Drives the paywall end to end, with billing state reset before each test. setUp writes the
 * sub_list from AdsConfigServer.CONFIG into key_sub_list and starts billing. The test checks each
 * plan row's price and waits for the iapView list. Buying the lifetime plan with nothing queued
 * must save no purchase. Buying the year plan after queueing a purchase for it must save one and
 * show the ConfirmDialog tagged "cd"; once confirmed, it must start MainActivity and finish.
 */
package com.ai.chat.gpt.aichat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ai.chat.gpt.aichat.R;
import com.ai.chat.gpt.aichat.main.MainActivity;
import com.android.billingclient.api.BillingClient;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.billing.BillingManager;
import app.billing3.PrefsHolder;
import dialog.ConfirmDialog;
import prefs.AdPrefs;
import server.AdsConfigServer;

/** The paywall lists the config's plans at the store's prices; a buy the store leaves unpaid unlocks nothing; a paid one is confirmed, then main. */
@RunWith(RobolectricTestRunner.class)
public class PremiumActivityTest {
    @Before
    public void setUp() throws Exception {
        // Static billing state outlives a test, so the client, the PrefsHolder cache and the
        // manager singleton are cleared before the plans are written and billing starts again.
        BillingClient.reset();
        PrefsHolder.instances.clear();
        BillingManager.instance = null;
        AdPrefs.getInstance().putString("key_sub_list", new JSONObject(AdsConfigServer.CONFIG).getJSONArray("sub_list").toString());
        BillingManager.getInstance().startBillingClient();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View planRow, int id) {
        return ((TextView) planRow.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePlansAndReviewsBuyingUnpaidUnlocksNothingAPaidPlanIsConfirmedThenMain() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PremiumActivity.class).putExtra("key_from", "splash_activity");
        PremiumActivity activity = Robolectric.buildActivity(PremiumActivity.class, intent).setup().get();
        idle();
        assertEquals("$4.99", text(activity.binding.itemWeek, R.id.tv_unit_price));
        assertEquals("$9.99", text(activity.binding.itemMonth, R.id.tv_unit_price));
        assertEquals("$49.99", text(activity.binding.itemYear, R.id.tv_unit_price));
        assertEquals(activity.getString(R.string.iap_auto_renewable_with_trial, 3), text(activity.binding.itemYear, R.id.tv_iap_type));
        assertEquals("$59.99", text(activity.binding.itemLifetime, R.id.tv_unit_price));
        // Polls up to 50 times, sleeping 20 ms and idling each time (about one second in all),
        // until iapView has data; exactly 5 entries are then expected.
        for (int i = 0; i < 50 && activity.binding.iapView.getData().isEmpty(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(5, activity.binding.iapView.getData().size());

        activity.binding.itemLifetime.performClick();
        assertTrue(activity.binding.itemLifetime.itemActive);
        assertFalse(activity.binding.itemYear.itemActive);
        activity.binding.btnPurchase.performClick();
        // The loading view shows right after the click and is hidden once the looper runs the
        // store's result; with nothing queued, no purchase is saved.
        assertEquals(View.VISIBLE, activity.binding.loadingView.getVisibility());
        idle();
        assertEquals(View.GONE, activity.binding.loadingView.getVisibility());
        assertFalse(BillingManager.getInstance().hasSavedPurchases());

        BillingClient.queuePurchase("subs.year");
        activity.binding.itemYear.performClick();
        activity.binding.btnPurchase.performClick();
        idle();
        assertTrue(BillingManager.getInstance().hasSavedPurchases());
        ConfirmDialog dialog = (ConfirmDialog) activity.getSupportFragmentManager().findFragmentByTag("cd");
        dialog.requireView().findViewById(R.id.btn_ok).performClick();
        // 300 ms of main-looper time must pass after OK before MainActivity is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
