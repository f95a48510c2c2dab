/*
 * One class serves as three unrelated callbacks: product-details responses for billing, child
 * clicks in the chat history list, and a failure hook for a remote config fetch. Each callback
 * casts the shared target to the type it needs, so an instance is only usable for the callback
 * whose type matches its target. Successful product results are not handled here but posted as a
 * PurchaseListUpdater onto the manager's handler.
 */
package app.billing;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.ai.chat.gpt.aichat.R;
import com.ai.chat.gpt.aichat.main.ui.chat.activity.HistoryActivity;
import com.google.firebase.perf.config.RemoteConfigManager;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.dialog.MoreDialogFragment;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import model.ChatItem;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.google.android.gms.tasks.OnFailureListener;
import util.LogUtils;

public final class BillingCallbacks implements ProductDetailsResponseListener, OnFailureListener, OnItemChildClickListener {
    /**
     * Held as Object because each callback casts it differently: BillingManager, HistoryActivity
     * or RemoteConfigManager. The wrong type for a callback fails with ClassCastException.
     */
    public final Object target;

    public BillingCallbacks(Object target) {
        this.target = target;
    }

    @Override
    public void onProductDetailsResponse(com.android.billingclient.api.BillingResult result, List list) {
        BillingManager manager = (BillingManager) this.target;

        // A nonzero response code drops the response without notifying anyone.
        if (result.getResponseCode() == 0) {
            LogUtils.log("bm product list = ".concat(JSON.toJSONString(list)));
            // Posting moves the append to productDetails and the listener calls off the billing
            // callback onto the handler's thread. The raw list is handed over as received.
            manager.mainHandler.post(new PurchaseListUpdater(manager, list));
        }

    }


    @Override
    public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
        HistoryActivity activity = (HistoryActivity) this.target;

        // Only the more button reacts. The clicked item is stored as the view model's selectedSession
        // before the dialog opens.
        if (view.getId() == R.id.btn_more) {
            // The position comes from the adapter event, so the item is read from the activity's
            // own adapter at that index.
            ChatItem item = activity.adapter.getItem(position);
            activity.viewModel.getValue().selectedSession = item;

            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            MoreDialogFragment dialog = new MoreDialogFragment();
            if (!dialog.isAdded()) {
                dialog.show(supportFragmentManager, "md");
            }
            // The rename action is attached after show is called, so it is set on the dialog
            // instance already handed to the fragment manager.
            dialog.onRenameAction = new HistoryActivity.DelayedScrollAction(activity);
        }
    }

    @Override
    public void onFailure(Exception e) {
        // Only forwards the target and the exception to a static handler on RemoteConfigManager.
        RemoteConfigManager.onFetchAndActivateFailure((RemoteConfigManager) this.target, e);
    }
}
