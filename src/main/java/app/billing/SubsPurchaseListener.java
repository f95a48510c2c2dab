package app.billing;

import java.util.List;

import playbilling.PurchasesResponseCallback;

public final class SubsPurchaseListener implements PurchasesResponseCallback {
    public final BillingManager owner;

    public SubsPurchaseListener(BillingManager owner) {
        this.owner = owner;
    }

    /**
     * Hands the result to SubsQueryResultTask through manager.appContext.post instead of handling
     * it inside the callback.
     */
    @Override
    public final void onQueryPurchasesResponse(com.android.billingclient.api.c_2 result, List list) {
        BillingManager manager = this.owner;
        manager.appContext.post(new SubsQueryResultTask(manager, result, list));
    }
}
