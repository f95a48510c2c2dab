/*
 * Checks when the update dialog appears. One test sets key_min_version to 163 before launching
 * MainActivity and expects a non-cancelable dialog tagged "ud" whose OK starts an ACTION_VIEW
 * store link, with the dialog still present afterwards. The other test calls
 * UpdateDialog.showIfNeeded on a bare activity and expects no dialog.
 */
package app.dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.ai.chat.gpt.aichat.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import prefs.AdPrefs;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {
    @Test
    public void theMainScreenOfAVersionBelowTheMinimumGetsAnUpdateDialogThatOpensTheStore() {
        // The pref is written before the activity is built, because the dialog is looked up right
        // after setup and a single idle.
        AdPrefs.getInstance().putInt(163, "key_min_version");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        UpdateDialog dialog = (UpdateDialog) activity.getSupportFragmentManager().findFragmentByTag("ud");
        assertNotNull(dialog);
        assertFalse(dialog.isCancelable());
        dialog.getBinding().btnOk.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.ai.chat.gpt.aichat", store.getDataString());
        // Even after the store intent is started and the looper is idled, the dialog is still
        // found, so OK leaves it in place.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("ud"));
    }

    @Test
    public void anUpToDateVersionGetsNone() {
        AdPrefs.getInstance().putInt(162, "key_suggest_version");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UpdateDialog.showIfNeeded(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ud"));
    }
}
