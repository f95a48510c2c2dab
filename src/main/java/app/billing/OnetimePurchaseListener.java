package app.billing;

import java.util.List;

import com.android.billingclient.api.PurchasesResponseListener;

public final class OnetimePurchaseListener implements PurchasesResponseListener {
    public final BillingManager owner;

    public OnetimePurchaseListener(BillingManager owner) {
        this.owner = owner;
    }

    /**
     * Hands the result to OnetimeQueryResultTask through manager.mainHandler.post instead of
     * handling it inside the callback.
     */
    @Override
    public final void onQueryPurchasesResponse(com.android.billingclient.api.BillingResult result, List list) {
        BillingManager manager = this.owner;
        manager.mainHandler.post(new OnetimeQueryResultTask(manager, result, list));
    }
}
