/*
 * Checks that the paywall view model, under a Portuguese locale, posts five reviews taken from the
 * rates_pt.json asset.
 */
package app.billing3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ai.chat.gpt.aichat.data.RateBeanJava;
import com.google.android.gms.internal.ads.AssetText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The paywall's view model loads five reviews of the language's rates asset. */
@RunWith(RobolectricTestRunner.class)
public class PremiumViewModelTest {
    @Test
    @Config(qualifiers = "pt")
    public void postsFiveReviewsFromTheLanguagesRatesAsset() throws InterruptedException {
        PremiumViewModel viewModel = new PremiumViewModel(RuntimeEnvironment.getApplication());
        // Polls up to 100 times, 50 ms apart, about five seconds in all, idling the main looper
        // each time so a value posted from a background thread reaches the LiveData.
        for (int i = 0; i < 100 && viewModel.rates.getValue() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<RateBeanJava> rates = viewModel.rates.getValue();
        assertNotNull(rates);
        assertEquals(5, rates.size());
        String asset = AssetText.read(RuntimeEnvironment.getApplication(), "rates_pt.json");
        // Each review's rate and user text must appear somewhere in that asset.
        assertTrue(rates.stream().allMatch(rate -> asset.contains(rate.getRate()) && asset.contains(rate.getUser())));
    }
}
