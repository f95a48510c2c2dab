/*
 * A Runnable whose behaviour is chosen by an int kind. Kind 0 merges product details into a
 * BillingManager and notifies its purchase listeners. Any other kind refreshes a BannerViewPager
 * with the list.
 */
package app.billing;

import com.zhpan.bannerview.BannerViewPager;

import java.util.Iterator;
import java.util.List;

import app.listener.PurchaseListener;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final List list;

    public DispatchRunnable(Object target, List list, int kind) {
        this.kind = kind;
        this.target = target;
        this.list = list;
    }

    /**
     * Kind 0 appends to productDetails and notifies listeners, as PurchaseListUpdater does. Any
     * other kind passes the list to BannerViewPager.refreshData. The target must match the type its kind
     * expects.
     */
    @Override
    public final void run() {
        int currentKind = this.kind;
        List items = this.list;
        Object receiver = this.target;
        switch (currentKind) {
            default:
                ((BannerViewPager) receiver).refreshData(items);
                return;

            case 0:
                BillingManager manager = (BillingManager) receiver;


                // An empty list leaves productDetails unchanged, but listeners are still called
                // with the current list.
                boolean hasItems = !items.isEmpty();
                List details = manager.productDetails;
                if (hasItems) {
                    details.addAll(items);
                }

                // Every listener receives the manager's own productDetails list, so all of them
                // see the same list instance.
                Iterator iterator = manager.listeners.iterator();
                while (iterator.hasNext()) {
                    ((PurchaseListener) iterator.next()).onProductsUpdated(details);
                }
                return;
        }
    }
}
