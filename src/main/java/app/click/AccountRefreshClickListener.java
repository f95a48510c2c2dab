/*
 * Makes the account screen show its loading view and asks BillingManager to query purchases again
 * when kind is 0; any other kind does nothing. The target is held as a KeyEvent.Callback and cast
 * only at click time, so a target of the wrong type fails only when the view is clicked.
 */
package app.click;

import android.view.KeyEvent;
import android.view.View;

import com.ai.chat.gpt.aichat.activity.AccountActivity;
import com.ai.chat.gpt.aichat.databinding.ActivityAccountBinding;

import app.billing.BillingManager;
import kotlin.jvm.internal.Intrinsics;

/**
 * Only kind 0 expects an AccountActivity target.
 */
public final class AccountRefreshClickListener implements View.OnClickListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public AccountRefreshClickListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                AccountActivity activity = (AccountActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // If the binding has not been set yet, the click throws
                // UninitializedPropertyAccessException instead of refreshing.
                ActivityAccountBinding binding = activity.binding;
                if (binding != null) {
                    // show the loading view while purchases are queried again
                    binding.loadingView.setVisibility(View.VISIBLE);
                    BillingManager.getInstance().queryPurchases(true);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
    }
}
