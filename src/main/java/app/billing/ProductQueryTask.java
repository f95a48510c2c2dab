/*
 * Runs after the billing client connects. It clears the cached product details, builds
 * subscription and one-time product lists from a stored JSON id list, queries details for each
 * non-empty list, and then queries existing purchases.
 */
package app.billing;

import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;

import com.alibaba.fastjson.JSON;
import prefs.AdPrefs;
import util.LogUtils;

/**
 * The meaning of target and payload depends on kind. Kind 0 queries products and purchases for a
 * BillingManager. A mismatched pair fails with ClassCastException.
 */
public final class ProductQueryTask implements Runnable {
    public final Object target;
    public final int kind;
    public final Object payload;

    public ProductQueryTask(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                BillingManager manager = (BillingManager) this.target;
                com.android.billingclient.api.BillingResult result = (com.android.billingclient.api.BillingResult) this.payload;

                LogUtils.log("bm on conn result = " + result.getResponseCode() + " msg = " + result.getDebugMessage());
                // Any nonzero result code stops here, leaving productDetails as it was and querying
                // no purchases.
                if (result.getResponseCode() != 0) {
                    return;
                }
                // Emptied before new queries go out, so details appended later, as
                // PurchaseListUpdater does, do not add to an earlier connection's list.
                manager.productDetails.clear();


                // Readiness is checked separately for the subscription and the one-time block.
                if (!manager.billingClient.isReady()) {
                    LogUtils.log("bm billing client not ready...");
                } else {
                   //sub
                    Iterable iterable = JSON.parseArray(AdPrefs.getInstance().getString("key_sub_list", "[\"subs.week.premium\",\"subs.month.premium\",\"subs.year.premium\"]"), String.class);
                    ArrayList list = new ArrayList();
                    for (String productId : (Iterable<String>) iterable) {
                        if (!productId.startsWith("pro.")) {
                            QueryProductDetailsParams.Product.Builder product = QueryProductDetailsParams.Product.newBuilder();
                            product.setProductId(productId);
                            product.setProductType("subs");
                            list.add(product.build());
                        }
                    }

                    // An empty list skips the request, so no details callback fires for this type.
                    if (!list.isEmpty()) {
                        QueryProductDetailsParams.Builder builder = QueryProductDetailsParams.newBuilder();
                        builder.setProductList(list);
                        com.android.billingclient.api.QueryProductDetailsParams params = builder.build();
                       //query sub
                        SubsProductsListener listener = new SubsProductsListener(manager);
                        manager.billingClient.queryProductDetailsAsync(params, listener);
                    }
                   //end sub
                }



                //inapp one time
                if (!manager.billingClient.isReady()) {
                    LogUtils.log("bm billing client not ready...");
                } else {
                    // The same stored list is read again, but only "pro."-prefixed ids are kept,
                    // typed "inapp". With the default list none match, so no one-time details
                    // query is made.
                    Iterable iterable = JSON.parseArray(AdPrefs.getInstance().getString("key_sub_list", "[\"subs.week.premium\",\"subs.month.premium\",\"subs.year.premium\"]"), String.class);
                    ArrayList list = new ArrayList();
                    for (String productId : (Iterable<String>) iterable) {
                        if (productId.startsWith("pro.")) {
                            QueryProductDetailsParams.Product.Builder product = QueryProductDetailsParams.Product.newBuilder();
                            product.setProductId(productId);
                            product.setProductType("inapp");
                            list.add(product.build());
                        }
                    }

                    if (!list.isEmpty()) {
                        QueryProductDetailsParams.Builder builder = QueryProductDetailsParams.newBuilder();
                        builder.setProductList(list);
                        com.android.billingclient.api.QueryProductDetailsParams params = builder.build();

                        //onetime cb
                        SubsProductsListener theListener = new SubsProductsListener(manager);
                        manager.billingClient.queryProductDetailsAsync(params, theListener);
                    }

                }
                // query existing purchases
                manager.queryPurchases(false);
                return;
            }
        }
    }
}
