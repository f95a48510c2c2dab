/*
 * Sets the reward amount to 3 and the user's credits to 0, and hosts CreditsDialogFragment in a
 * plain AppCompatActivity. It then clicks the watch-ads button and expects the credits to become
 * exactly 3, with the watch-ads text visible.
 */
package credits;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.prefs.AppPrefs;
import prefs.AdPrefs;

/** Watching the rewarded ad adds reward_credits to the user's credits. */
@RunWith(RobolectricTestRunner.class)
public class CreditsDialogFragmentTest {
    @Test
    public void theRewardedAdAddsCredits() {
        AdPrefs.getInstance().putInt(3, "reward_credits");
        AppPrefs.getInstance().putInt(0, "key_current_credits");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CreditsDialogFragment dialog = new CreditsDialogFragment();
        dialog.show(activity.getSupportFragmentManager(), "credits");
        // Idling commits the show transaction, so the dialog's binding exists before the click.
        shadowOf(Looper.getMainLooper()).idle();

        dialog.binding.btnWatchAds.performClick();
        // Runs whatever the click posted to the main looper before the credits are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, AppPrefs.getInstance().getInt("key_current_credits", -1));
        assertEquals(View.VISIBLE, dialog.binding.tvWatchAds.getVisibility());
    }
}
