/*
 * Handles the close and the cancel of a premium screen dialog in the same way. Each posts a
 * DelayedTaskRunnable, built with 0 and the activity, to the activity's handler so that it runs
 * 300 ms later.
 */
package app.click;

import com.ai.chat.gpt.aichat.activity.PremiumActivity;

import host.DialogHost;

public final class PremiumDialogListener implements DialogHost.DialogHostListener {
    public final PremiumActivity activity;

    public PremiumDialogListener(PremiumActivity premiumActivity) {
        this.activity = premiumActivity;
    }

    @Override
    public final void onDialogClose() {
        PremiumActivity premiumActivity = this.activity;
        premiumActivity.handler.postDelayed(new DelayedTaskRunnable(0, premiumActivity), 300L);
    }

    @Override
    public final void onDialogCancel() {
        PremiumActivity premiumActivity = this.activity;
        premiumActivity.handler.postDelayed(new DelayedTaskRunnable(0, premiumActivity), 300L);
    }
}
