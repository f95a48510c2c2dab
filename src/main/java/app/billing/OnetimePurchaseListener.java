package app.billing;

import java.util.List;

import playbilling.PurchasesResponseCallback;

public final class OnetimePurchaseListener implements PurchasesResponseCallback {
    public final BillingManager owner;

    public OnetimePurchaseListener(BillingManager owner) {
        this.owner = owner;
    }

    /**
     * Hands the result to OnetimeQueryResultTask through manager.appContext.post instead of
     * handling it inside the callback.
     */
    @Override
    public final void onQueryPurchasesResponse(com.android.billingclient.api.c_2 result, List list) {
        BillingManager manager = this.owner;
        manager.appContext.post(new OnetimeQueryResultTask(manager, result, list));
    }
}
