package app.billing;

import androidx.appcompat.app.t_2;

import com.ai.chat.gpt.aichat.R;

import java.util.List;

import core.AppContextHolder;
import prefs.AdPrefs;
import util.LogUtils;

public final class SubsQueryResultTask implements Runnable {
    public final BillingManager owner;
    public final com.android.billingclient.api.c_2 billingResult;
    public final List purchases;

    public SubsQueryResultTask(BillingManager owner, com.android.billingclient.api.c_2 billingResult, List purchases) {
        this.owner = owner;
        this.billingResult = billingResult;
        this.purchases = purchases;
    }

    @Override
    public final void run() {
        BillingManager manager = this.owner;
        com.android.billingclient.api.c_2 result = this.billingResult;
        List found = this.purchases;
        LogUtils.log(" on query subs purchase response code = " + result.a + " msg = " + result.b + " list = " + found);
        // Cleared before the result check, so a failed query still counts as finished for the
        // one-time task's premium check.
        manager.subsQuerying = false;
        // Any nonzero result.a ends here: no listeners are notified and premium status is
        // untouched.
        if (result.a == 0) {
            // Check if there are any purchases
            if (!found.isEmpty()) {
                manager.handlePurchases(found); // Handle the purchases
                if (manager.forceQuery) {
                    t_2.q(AppContextHolder.getContext(), R.string.iap_purchased_restore_success);
                }

            } else {
                manager.notifyPurchaseListeners();
                manager.notifyPurchaseMapListeners();

                // No purchase left once the one-time query is done too: drop premium status
                if (!manager.inappQuerying && !manager.hasSavedPurchases()) {
                    AdPrefs.getInstance().putBoolean("key_ad_premium_status", false, false);
                    AdPrefs.getInstance().putBoolean("key_ads_enable", true, false);
                    BillingManager.clearSavedKeys();
                }

                // forceQuery only decides whether a message is shown; the handling above runs
                // either way.
                if (manager.forceQuery) {
                    t_2.q(AppContextHolder.getContext(), R.string.iap_purchased_subs_not_found);
                }

            }
        }

    }
}
