/*
 * Drives the rating dialog on a bare activity, with the dismiss callback replaced before show().
 * Clicking the third star must mark the dialog rated and fill that star. A second later a rate
 * flag must be saved and a SuggestDialog tagged "sd" shown. The close button must then run the
 * callback and remove "rd".
 */
package app.rate2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.ai.chat.gpt.aichat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.dialog2.SuggestDialog;
import app.prefs.AppPrefs;
import kotlin.Unit;

/** A star rates (filled, saved), close runs the screen's callback and dismisses. */
@RunWith(RobolectricTestRunner.class)
public class RateDialogFragmentTest {
    @Test
    public void aStarRatesAndCloseRunsTheCallback() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RateDialogFragment dialog = new RateDialogFragment();
        // A one-element array lets the lambda record the call, since Java lambdas can only capture
        // effectively final locals.
        boolean[] closed = {false};
        dialog.onDismissCallback = () -> {
            closed[0] = true;
            // onDismissCallback is a Kotlin function type returning Unit, so the Java lambda must
            // return Unit.INSTANCE.
            return Unit.INSTANCE;
        };
        dialog.show(activity.getSupportFragmentManager(), "rd");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isRated);

        dialog.binding.ivStar3.performClick();
        assertTrue(dialog.isRated);
        assertEquals(R.drawable.ic_rate_star_fill, shadowOf(dialog.binding.ivStar3.getDrawable()).getCreatedFromResId());
        // The saved flag and the suggestion dialog are checked only after the main looper's clock
        // moves a full second forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(AppPrefs.getInstance().getBoolean("key_rate_162", false));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("sd") instanceof SuggestDialog);

        dialog.binding.btnClose.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(closed[0]);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("rd"));
    }
}
