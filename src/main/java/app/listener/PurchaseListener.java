package app.listener;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.List;
import java.util.Map;

/** Told by BillingManager of the products, the purchases and the newly acknowledged purchases by product id. */
public interface PurchaseListener {
    void onProductsUpdated(List<ProductDetails> productDetails);

    void onPurchasesUpdated(List<Purchase> purchases);

    void onPurchaseMapUpdated(Map<String, Purchase> purchaseMap);
}
