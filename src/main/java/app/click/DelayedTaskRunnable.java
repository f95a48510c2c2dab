/*
 * Delayed navigation step for the premium screen. With kind 0 it sends a PremiumActivity that is
 * still resumed on to main, onboarding or the paywall, chosen by where the screen was opened from.
 * Any other kind does nothing.
 */
package app.click;

import android.text.TextUtils;

import com.ai.chat.gpt.aichat.activity.PremiumActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DelayedTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedTaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                PremiumActivity activity = (PremiumActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // If the activity is no longer resumed when this runs, no navigation happens at
                // all.
                if (activity.resumed) {
                    if (TextUtils.equals(activity.source, "splash_activity") || activity.isPremiumFlow()) {
                        activity.openMain();
                    } else if (TextUtils.equals(activity.source, "first_launch")) {
                        activity.openOnboarding();
                    } else {
                        activity.openPaywall();
                    }
                }
                break;
            }
        }
    }
}
