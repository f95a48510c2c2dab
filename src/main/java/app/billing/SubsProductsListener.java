package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.List;

import com.alibaba.fastjson.JSON;
import util.LogUtils;

/**
 * The answer to a product-details query (subscriptions and one-time products alike). A nonzero response
 * code drops it; otherwise PurchaseListUpdater adds the details and tells the listeners, on the main thread.
 */
public final class SubsProductsListener implements ProductDetailsResponseListener {
    public final BillingManager owner;

    public SubsProductsListener(BillingManager owner) {
        this.owner = owner;
    }

    @Override
    public void onProductDetailsResponse(BillingResult result, List<ProductDetails> list) {
        if (result.getResponseCode() == 0) {
            LogUtils.log("bm product list = ".concat(JSON.toJSONString(list)));
            owner.mainHandler.post(new PurchaseListUpdater(owner, list));
        }
    }
}
