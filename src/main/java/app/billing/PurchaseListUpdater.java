/*
 * Runs on the manager's handler to merge a product-details response into productDetails and push
 * the result to every PurchaseListener.
 */
package app.billing;

import java.util.Iterator;
import java.util.List;

import app.listener.PurchaseListener;

public final class PurchaseListUpdater implements Runnable {
    public final BillingManager owner;
    public final List productList;

    public PurchaseListUpdater(BillingManager owner, List productList) {
        this.owner = owner;
        this.productList = productList;
    }

    @Override
    public final void run() {
        BillingManager manager = this.owner;

        List items = this.productList;
        // An empty response adds nothing, but listeners are still notified with whatever the list
        // already holds.
        boolean hasItems = !items.isEmpty();
        List details = manager.productDetails;
        if (hasItems) {
            details.addAll(items);
        }

        Iterator iterator = manager.listeners.iterator();
        while (iterator.hasNext()) {
            ((PurchaseListener) iterator.next()).onProductsUpdated(details);
        }

    }
}
