package app.billing;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.ai.chat.gpt.aichat.R;
import com.ai.chat.gpt.aichat.main.ui.chat.activity.HistoryActivity;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.config.RemoteConfigManager;

import java.util.List;

import adapter.QuickAdapter;
import callbacks.ResultListener;
import dialog.MoreOptionsDialog;
import app.json.BaseJsonArray;
import listener.ItemClickListener;
import model.HistoryItem;
import com.android.billingclient.api.ProductDetailsResponseListener;
import store.LocalStore;
import sync.SyncGuard;
import tasks.FailureListener;
import tasks.SuccessListener;
import topics.TopicSync;
import util.LogUtils;
import app.chat.HistoryViewModel;

/**
 * One class serves several unrelated callbacks. Each method casts target to its own expected type,
 * so an instance only works for the callback that matches the object it was built with.
 */
public final class BillingCallbacks implements ProductDetailsResponseListener, SuccessListener, FailureListener, ResultListener, ItemClickListener, SyncGuard.TaskAction {
    public final Object target;

    public BillingCallbacks(Object target) {
        this.target = target;
    }

    @Override
    public void onProductDetailsResponse(com.android.billingclient.api.BillingResult result, List list) {
        BillingManager manager = (BillingManager) this.target;

        // A nonzero response code drops the response without notifying anyone.
        if (result.getResponseCode() == 0) {
            LogUtils.log("bm product list = ".concat(BaseJsonArray.toJson(list)));
            // Posted, so the append to productDetails and the listener calls run in
            // PurchaseListUpdater, not in this callback.
            manager.mainHandler.post(new PurchaseListUpdater(manager, list));
        }

    }


    @Override
    public void onItemClick(QuickAdapter quickAdapter, View view, int position) {
        HistoryActivity activity = (HistoryActivity) this.target;
        int initialIndex = HistoryActivity.INITIAL_INDEX;

        // Only the more button reacts. The clicked item is stored as the view model's uiState
        // before the dialog opens.
        if (view.getId() == R.id.btn_more) {
            HistoryItem item = (HistoryItem) activity.adapter.getItem(position);
            ((HistoryViewModel) activity.viewModel.getValue()).uiState = item;

            int noFlags = MoreOptionsDialog.NO_FLAGS;
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            MoreOptionsDialog dialog = new MoreOptionsDialog();
            if (!dialog.isAdded()) {
                dialog.show(supportFragmentManager, "md");
            }
            dialog.onDismissAction = new HistoryActivity.DelayedScrollAction(activity);
        }
    }

    @Override
    public void onFailure(Exception e) {
        RemoteConfigManager.b((RemoteConfigManager) this.target, e);
    }

    @Override
    public Object execute() {
        return ((LocalStore) this.target).runTask();
    }

    @Override
    public void onSuccess(Object obj) {
        boolean enabled;
        boolean syncRunning;
        FirebaseMessaging messaging = (FirebaseMessaging) this.target;
        TopicSync topicSync = (TopicSync) obj;

        com.google.firebase.messaging.a_2 shared = FirebaseMessaging.m;

        FirebaseMessaging.a_2 initState = messaging.g;
        // Read under initState's lock. A non-null c decides, otherwise the value comes from
        // this$0.a.h().
        synchronized (initState) {
            initState.a();
            Boolean enabledFlag = initState.c;
            if (enabledFlag != null) {
                enabled = enabledFlag.booleanValue();
            } else {
                enabled = initState.this$0.a.h();
            }
        }
        // Nothing happens when disabled or when no topic operation is queued.
        if (!enabled || topicSync.operationQueue.peek() == null) {
            return;
        }
        // The running flag is read under topicSync's lock. A sync starts with no delay only if
        // none is running.
        synchronized (topicSync) {
            syncRunning = topicSync.syncRunning;
        }
        if (!syncRunning) {
            topicSync.syncWithDelay(0L);
        }
    }
}
