package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

import util.LogUtils;

/**
 * The end of a billing flow, on the main thread: a paid flow's purchases are handled; a cancelled or failed
 * one only tells the listeners, so the paywall can hide its loading view.
 */
public final class PurchasesUpdatedTask implements Runnable {
    public final BillingManager owner;
    public final BillingResult result;
    public final List<Purchase> purchases;

    public PurchasesUpdatedTask(BillingManager owner, BillingResult result, List<Purchase> purchases) {
        this.owner = owner;
        this.result = result;
        this.purchases = purchases;
    }

    @Override
    public void run() {
        LogUtils.log("bm on purchases updated code = " + result.getResponseCode() + " msg = " + result.getDebugMessage());
        if (result.getResponseCode() == 0 && purchases != null) {
            owner.handlePurchases(purchases);
        } else {
            owner.notifyPurchaseListeners();
        }
    }
}
