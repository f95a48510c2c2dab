package app.billing;

import java.util.List;

import com.android.billingclient.api.PurchasesResponseListener;

public final class SubsPurchaseListener implements PurchasesResponseListener {
    public final BillingManager owner;

    public SubsPurchaseListener(BillingManager owner) {
        this.owner = owner;
    }

    /**
     * Hands the result to SubsQueryResultTask through manager.mainHandler.post instead of handling
     * it inside the callback.
     */
    @Override
    public final void onQueryPurchasesResponse(com.android.billingclient.api.BillingResult result, List list) {
        BillingManager manager = this.owner;
        manager.mainHandler.post(new SubsQueryResultTask(manager, result, list));
    }
}
