package app.billing;

import com.facebook.appevents.c0_2;
import com.facebook.appevents.n_2;
import com.facebook.appevents.p_2;
import com.facebook.appevents.x_2;

import java.util.ArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import crash.CrashLogger;
import app.json.BaseJsonArray;
import prefs.AdPrefs;
import text.StringUtils;
import util.LogUtils;

/**
 * The meaning of target and payload depends on kind. Kind 0 queries products and purchases for a
 * BillingManager, and any other kind adds an app event. A mismatched pair fails with
 * ClassCastException.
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
                com.android.billingclient.api.c_2 result = (com.android.billingclient.api.c_2) this.payload;

                LogUtils.log("bm on conn result = " + result.a + " msg = " + result.b);
                // Any nonzero result.a stops here, leaving productDetails as it was and querying
                // no purchases.
                if (result.a != 0) {
                    return;
                }
                // Cleared first, because the query results are appended, not replaced; without
                // this a reconnect would duplicate entries.
                manager.productDetails.clear();


                if (!manager.billingClient.c()) {
                    LogUtils.log("bm billing client not ready...");
                } else {
                   //sub
                    Iterable iterable = BaseJsonArray.parseArray(String.class, AdPrefs.getInstance().getString("key_sub_list", "[\"subs.week.premium\",\"subs.month.premium\",\"subs.year.premium\"]"));
                    // Ids come from the key_sub_list preference, which defaults to the three
                    // premium subscriptions. Ids without the "pro." prefix are queried as "subs".
                    ArrayList list = new ArrayList();
                    for (String productId : (Iterable<String>) iterable) {
                        if (!StringUtils.startsWith(productId, "pro.")) {
                            com.android.billingclient.api.e_2.b_2.a_2 product = new com.android.billingclient.api.e_2.b_2.a_2();
                            product.a = productId;
                            product.b = "subs";
                            list.add(product.a());
                        }
                    }

                    // An empty list sends no query, so no product listener fires for this type.
                    if (!list.isEmpty()) {
                        com.android.billingclient.api.e_2.a_2 builder = new com.android.billingclient.api.e_2.a_2();
                        builder.a(list);
                        com.android.billingclient.api.e_2 params = new com.android.billingclient.api.e_2(builder);
                       //query sub
                        SubsProductsListener listener = new SubsProductsListener(manager);
                        manager.billingClient.i(params, listener);
                    }
                   //end sub
                }



                //inapp one time
                if (!manager.billingClient.c()) {
                    LogUtils.log("bm billing client not ready...");
                } else {
                    // Same preference list, split the other way: only "pro." ids go to the "inapp"
                    // query. With the default list none match, so no one-time query is sent.
                    // Purchases are queried after both blocks, even if the client was not ready.
                    Iterable iterable = BaseJsonArray.parseArray(String.class, AdPrefs.getInstance().getString("key_sub_list", "[\"subs.week.premium\",\"subs.month.premium\",\"subs.year.premium\"]"));
                    ArrayList list = new ArrayList();
                    for (String productId : (Iterable<String>) iterable) {
                        if (StringUtils.startsWith(productId, "pro.")) {
                            com.android.billingclient.api.e_2.b_2.a_2 product = new com.android.billingclient.api.e_2.b_2.a_2();
                            product.a = productId;
                            product.b = "inapp";
                            list.add(product.a());
                        }
                    }

                    if (!list.isEmpty()) {
                        com.android.billingclient.api.e_2.a_2 builder = new com.android.billingclient.api.e_2.a_2();
                        builder.a(list);
                        com.android.billingclient.api.e_2 params = new com.android.billingclient.api.e_2(builder);

                        //onetime cb
                        BillingCallbacks theListener = new BillingCallbacks(manager);
                        // One-time product results arrive in BillingCallbacks, subscription
                        // results in SubsProductsListener.
                        manager.billingClient.i(params, theListener);
                    }

                }
                // query existing purchases
                manager.queryPurchases(false);
                return;
            }


            default: {
                com.facebook.appevents.a_2 tokenAppId = (com.facebook.appevents.a_2) this.target;
                com.facebook.appevents.d_2 appEvent = (com.facebook.appevents.d_2) this.payload;
                String tag = com.facebook.appevents.k_2.a;
                // Skipped entirely once CrashLogger flags k_2. Anything thrown inside goes to
                // CrashLogger instead of to the caller.
                if (!CrashLogger.isCrashing(com.facebook.appevents.k_2.class)) {
                    try {
                        com.facebook.appevents.e_2 lock;
                        com.facebook.appevents.e_2 collection = lock = com.facebook.appevents.k_2.c;
                        // The collection is read and updated only while holding its own monitor.
                        synchronized (collection) {
                            c0_2 state = collection.c(tokenAppId);
                            if (state != null) {
                                state.a(appEvent);
                            }
                        }

                        ScheduledThreadPoolExecutor executor = p_2.c;
                        // Unless the flush setting is EXPLICIT_ONLY, passing the threshold flushes
                        // at once with EVENT_THRESHOLD. Otherwise one task is scheduled 15 seconds
                        // out, and not again while k_2.e is set.
                        if (p_2.a_2.b() != n_2.EXPLICIT_ONLY && com.facebook.appevents.k_2.c.b() > com.facebook.appevents.k_2.b) {
                            com.facebook.appevents.k_2.d(x_2.EVENT_THRESHOLD);
                        } else if (com.facebook.appevents.k_2.e == null) {
                            com.facebook.appevents.k_2.e = com.facebook.appevents.k_2.d.schedule(com.facebook.appevents.k_2.f, 15, TimeUnit.SECONDS);
                        }
                    } catch (Throwable th) {
                        CrashLogger.handleThrowable(com.facebook.appevents.k_2.class, th);
                    }
                }
                return;
            }
        }
    }
}
