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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.billing.BillingManager;
import app.billing3.PrefsHolder;

/** J9: the paywall lists the plans at the store's prices; a buy the store leaves unpaid unlocks nothing; close goes on. */
@RunWith(RobolectricTestRunner.class)
public class PremiumActivityTest {
    @Before
    public void setUp() {
        BillingClient.reset();
        PrefsHolder.instances.clear();
        BillingManager.instance = null;
        BillingManager.getInstance().startBillingClient();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String price(View planRow) {
        return ((TextView) planRow.findViewById(R.id.tv_unit_price)).getText().toString();
    }

    @Test
    public void showsPricesAndReviewsBuyingUnpaidUnlocksNothingAndCloseOpensMain() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PremiumActivity.class).putExtra("key_from", "splash_activity");
        PremiumActivity activity = Robolectric.buildActivity(PremiumActivity.class, intent).setup().get();
        idle();
        assertEquals("$4.99", price(activity.binding.itemWeek));
        assertEquals("$9.99", price(activity.binding.itemMonth));
        assertEquals("$49.99", price(activity.binding.itemYear));
        for (int i = 0; i < 50 && activity.binding.iapView.getData().isEmpty(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(5, activity.binding.iapView.getData().size());

        activity.binding.itemWeek.performClick();
        assertTrue(activity.binding.itemWeek.itemActive);
        assertFalse(activity.binding.itemYear.itemActive);
        activity.binding.itemWeek.performClick();
        idle();
        assertFalse(BillingManager.getInstance().hasSavedPurchases());
        activity.binding.btnPurchase.performClick();
        assertEquals(View.VISIBLE, activity.binding.loadingView.getVisibility());
        idle();
        assertEquals(View.GONE, activity.binding.loadingView.getVisibility());
        assertFalse(BillingManager.getInstance().hasSavedPurchases());

        activity.binding.btnClose.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
