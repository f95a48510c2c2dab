/*
 * Handles five clicks chosen by type. Type 0 opens the store's subscription management page from
 * the premium screen, type 1 closes a suggestion dialog, type 2 cancels a confirm dialog, and type
 * 3 finishes the history screen. Any other type fills the fifth star of a rating dialog. Each case
 * casts target to its expected class and checks that it is not null first.
 */
package app.click;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.ai.chat.gpt.aichat.activity.PremiumActivity;
import com.ai.chat.gpt.aichat.main.ui.chat.activity.HistoryActivity;

import databinding.ContentStarsBinding;
import dialog.ConfirmDialog;
import host.DialogHost;
import kotlin.jvm.internal.Intrinsics;
import app.rate2.RateDialogFragment;
import app.dialog2.SuggestDialog;

public final class SubscriptionClickListener implements View.OnClickListener {
    // selects which of the click actions below this listener performs
    public final int type;
    /**
     * Must match type: PremiumActivity for 0, SuggestDialog for 1, ConfirmDialog for 2,
     * HistoryActivity for 3 and RateDialogFragment for any other value.
     */
    public final Object target;

    public SubscriptionClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                PremiumActivity premiumActivity = (PremiumActivity) this.target;
                Intrinsics.checkNotNullParameter(premiumActivity, "this$0");
                String sku = premiumActivity.sku;
                // With no sku, the general subscriptions page opens. Otherwise the sku and this
                // app's package name fill the two %s slots as query parameters.
                String subUrl = sku == null ? "https://play.google.com/store/account/subscriptions"
                        : String.format("https://play.google.com/store/account/subscriptions?sku=%s&package=%s",
                        sku, premiumActivity.getApplicationContext().getPackageName());
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(subUrl));
                // No new-task flag is set, because the start is made from the activity itself.
                premiumActivity.startActivity(intent);
                return;
            case 1:
                SuggestDialog suggestDialog = (SuggestDialog) this.target;
                Intrinsics.checkNotNullParameter(suggestDialog, "this$0");
                suggestDialog.dismiss();
                return;
            case 2:
                ConfirmDialog confirmDialog = (ConfirmDialog) this.target;
                Intrinsics.checkNotNullParameter(confirmDialog, "this$0");
                // The listener hears onDialogCancel before the dialog is dismissed, whereas the
                // confirm path calls onDialogClose. With no listener, the dialog is only
                // dismissed.
                DialogHost.DialogHostListener dialogHostListener = confirmDialog.listener;
                if (dialogHostListener != null) {
                    dialogHostListener.onDialogCancel();
                }
                confirmDialog.dismiss();
                return;
            case 3:
                HistoryActivity historyActivity = (HistoryActivity) this.target;
                Intrinsics.checkNotNullParameter(historyActivity, "this$0");
                historyActivity.finish();
                return;
            default:
                // Every type outside 0 to 3 lands here. isRated is set and the fifth star is filled.
                RateDialogFragment rateDialogFragment = (RateDialogFragment) this.target;
                Intrinsics.checkNotNullParameter(rateDialogFragment, "this$0");
                rateDialogFragment.isRated = true;
                ContentStarsBinding contentStarsBinding = rateDialogFragment.binding;
                Intrinsics.checkNotNull(contentStarsBinding);
                AppCompatImageView star = contentStarsBinding.ivStar5;
                Intrinsics.checkNotNullExpressionValue(star, "binding.ivStar5");
                rateDialogFragment.fillStar(star, true);
                return;
        }
    }
}
