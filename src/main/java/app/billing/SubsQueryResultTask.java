/*
 * Mirrors the one-time task for subscriptions. It clears subsQuerying, then either handles the
 * purchases found or notifies listeners. Premium status is reset only when the one-time query is
 * no longer pending and no purchase is left. forceQuery adds a toast for a user-started restore.
 */
package app.billing;

import android.widget.Toast;

import com.ai.chat.gpt.aichat.R;

import java.util.List;

import core.AppContextHolder;
import prefs.AdPrefs;
import util.LogUtils;

public final class SubsQueryResultTask implements Runnable {
    public final BillingManager owner;
    public final com.android.billingclient.api.BillingResult billingResult;
    public final List purchases;

    public SubsQueryResultTask(BillingManager owner, com.android.billingclient.api.BillingResult billingResult, List purchases) {
        this.owner = owner;
        this.billingResult = billingResult;
        this.purchases = purchases;
    }

    @Override
    public final void run() {
        BillingManager manager = this.owner;
        com.android.billingclient.api.BillingResult result = this.billingResult;
        List found = this.purchases;
        LogUtils.log(" on query subs purchase response code = " + result.getResponseCode() + " msg = " + result.getDebugMessage() + " list = " + found);
        // Cleared before the result code is checked, so the one-time task treats this query as
        // finished even after a failure.
        manager.subsQuerying = false;
        // Any nonzero result code ends here: no listeners are notified and premium status is
        // untouched.
        if (result.getResponseCode() == 0) {
            // Check if there are any purchases
            if (!found.isEmpty()) {
                manager.handlePurchases(found); // Handle the purchases
                if (manager.forceQuery) {
                    Toast.makeText(AppContextHolder.getContext(), R.string.iap_purchased_restore_success, Toast.LENGTH_SHORT).show();
                }

            } else {
                manager.notifyPurchaseListeners();
                manager.notifyPurchaseMapListeners();

                // No purchase left once the one-time query is done too: drop premium status
                if (!manager.inappQuerying && manager.purchases.isEmpty()) {
                    // Order: premium flag off, ads enabled, then saved keys cleared.
                    AdPrefs.getInstance().putBoolean("key_ad_premium_status", false, false);
                    AdPrefs.getInstance().putBoolean("key_ads_enable", true, false);
                    BillingManager.clearSavedKeys();
                }

                if (manager.forceQuery) {
                    Toast.makeText(AppContextHolder.getContext(), R.string.iap_purchased_subs_not_found, Toast.LENGTH_SHORT).show();
                }

            }
        }

    }
}
