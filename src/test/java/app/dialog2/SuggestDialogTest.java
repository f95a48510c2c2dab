/*
 * Checks the suggestion dialog's OK button from a bare AppCompatActivity host. The test shows the
 * dialog under the tag "sd" and clicks OK. It then reads the started chooser and the email intent
 * inside it. Finally it checks that the tag no longer resolves to a fragment.
 */
package app.dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The suggestion dialog's OK writes the feedback email and closes. */
@RunWith(RobolectricTestRunner.class)
public class SuggestDialogTest {
    @Test
    public void okSendsTheFeedbackEmail() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SuggestDialog dialog = new SuggestDialog();
        dialog.show(activity.getSupportFragmentManager(), "sd");
        // show() only commits a fragment transaction; idling the main looper runs it, so the
        // binding exists before the click.
        shadowOf(Looper.getMainLooper()).idle();

        dialog.getBinding().btnOk.performClick();
        Intent chooser = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("message/rfc822", email.getType());
        assertEquals("feedback@app.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("AI Chat-162-Feedback", email.getStringExtra(Intent.EXTRA_SUBJECT));
        // Dismissal is posted too, so the looper is idled again before the lookup by tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("sd"));
    }
}
