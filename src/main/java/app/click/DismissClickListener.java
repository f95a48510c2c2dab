/*
 * Shared click handler whose kind picks the target. Kind 0 refreshes purchases on the premium
 * screen, kind 1 closes the rate dialog, and any other kind does nothing.
 */
package app.click;

import android.view.View;

import com.ai.chat.gpt.aichat.activity.PremiumActivity;

import app.billing.BillingManager;
import app.rate2.RateDialogFragment;
import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DismissClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PremiumActivity premiumActivity = (PremiumActivity) this.target;
                Intrinsics.checkNotNullParameter(premiumActivity, "this$0");
                premiumActivity.showLoading();
                BillingManager.getInstance().queryPurchases(true);
                return;
            case 1:
                RateDialogFragment rateDialogFragment = (RateDialogFragment) this.target;
                Intrinsics.checkNotNullParameter(rateDialogFragment, "this$0");
                // The owner's callback runs first and the dialog is dismissed after it, so the
                // callback's work starts while the dialog is still shown.
                rateDialogFragment.onDismissCallback.invoke();
                rateDialogFragment.dismiss();
                return;
        }
    }
}
