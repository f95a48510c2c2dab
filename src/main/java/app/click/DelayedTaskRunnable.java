package app.click;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ai.chat.gpt.aichat.activity.PremiumActivity;

import app.store.StringListStore;
import app.ui.ComplexViewModel;
import app.ui.StarRevealRunnable;
import app.util.Checks;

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
                int i = PremiumActivity.DEFAULT_INDEX;
                Checks.checkNotNullParameter(activity, "this$0");
                // When this runs after a delay, it navigates only while the activity is resumed;
                // otherwise the run is dropped.
                if (activity.resumed) {
                    // Unlike the click path, there is no purchase check here. A splash source or
                    // the premium flow both go straight to main.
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
            case 1: {
                ComplexViewModel complexViewModel = (ComplexViewModel) target;
                complexViewModel.animator.start();
                StarRevealRunnable runnable = complexViewModel.revealRunnable;
                // Each run restarts the animator and queues the reveal 2000 ms later on the same
                // handler.
                complexViewModel.handler.postDelayed(runnable, 2000L);
                break;
            }
            default:
                StringListStore storage = (StringListStore) target;
                // writes all items joined by the separator under the store's key
                synchronized (storage.items) {
                    SharedPreferences.Editor editor = storage.prefs.edit();
                    String key = storage.key;
                    StringBuilder builder = new StringBuilder();
                    for (String item : storage.items) {
                        builder.append(item);
                        builder.append(storage.separator);
                    }
                    // commit() writes synchronously on the calling thread while the lock is still
                    // held.
                    editor.putString(key, builder.toString()).commit();
                    break;
                }
        }
    }
}
