/*
 * Decides whether the rate dialog may open, opens it, and hides the soft keyboard. shouldShow and
 * show share the static shownThisLaunch flag, so callers check shouldShow first and then call
 * show, which sets the flag for the rest of the process.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import app.prefs.AppPrefs;
import app.rate2.RateDialogFragment;

/** The rating prompt's gate (once per launch, never after rating) and hiding the keyboard. */
public final class AppRatingHelper {
    /**
     * Static, so it lasts as long as the process; nothing in this class clears it.
     */
    private static boolean shownThisLaunch;

    public static boolean shouldShow(Activity activity) {
        return !shownThisLaunch && !AppPrefs.getInstance().getBoolean("key_rate_162", false)
                && activity instanceof FragmentActivity && !activity.isFinishing();
    }

    /**
     * The cast needs a FragmentActivity, which shouldShow checks, so call show only after
     * shouldShow returned true.
     */
    public static void show(Activity activity) {
        shownThisLaunch = true;
        new RateDialogFragment().show(((FragmentActivity) activity).getSupportFragmentManager(), "rd");
    }

    public static void hideSoftInput(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * With nothing focused, the decor view is used instead, since a view is needed to get the
     * window token.
     */
    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        hideSoftInput(view != null ? view : activity.getWindow().getDecorView());
    }
}
