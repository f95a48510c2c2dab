/*
 * Drives the ad manager under Robolectric against a local config server: each test runs the config
 * loader, then loads, shows or draws ads and checks the recorded listener events, prefs and
 * analytics. Before each test the manager singleton is cleared and a fresh server is started and
 * set as the base URL, so every test fetches its own config. Work posted to the main looper only
 * runs when a test idles it, which is why every load, show and view refresh is followed by idle().
 */
package app.ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.ai.chat.gpt.aichat.R;
import com.ai.chat.gpt.aichat.ads.nativeads.small.NativeAdView;

import androidx.lifecycle.StaticHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import ads.AdObject;
import ads.AdmobInterstitialAd;
import ads.TopOnInterstitialAd;
import analytics.AnalyticsHub;
import app.ads3.AdsConfigLoader;
import app.ads3.AppHolder;
import app.prefs.AppPrefs;
import app.prefs.ServerSettings;
import listener.AdShowListener;
import listener.OpenAdListener;
import prefs.AdPrefs;
import server.AdsConfigServer;

@RunWith(RobolectricTestRunner.class)
public class AdsEngineTest {
    private AdsConfigServer server;
    /**
     * Listener calls in order, as "shown", "closed", "failed <code>" and the like, so tests can
     * compare them as one list.
     */
    private final List<String> events = new ArrayList<>();
    private final List<AdObject> loaded = new ArrayList<>();

    private final OpenAdListener loadListener = new OpenAdListener() {
        @Override
        public void onLoaded(AdObject adObject, boolean cache) {
            loaded.add(adObject);
        }

        @Override
        public void onLoadFailed(String errorCode) {
            events.add("load failed " + errorCode);
        }
    };

    private final AdShowListener showListener = new AdShowListener() {
        @Override
        public void onAdShown() {
            events.add("shown");
        }

        @Override
        public void onAdShowFailed(String errorCode) {
            events.add("failed " + errorCode);
        }

        @Override
        public void onAdClicked() {
            events.add("clicked");
        }

        @Override
        public void onAdClosed() {
            events.add("closed");
        }
    };

    @Before
    public void setUp() throws Exception {
        // Cleared so getInstance() builds a new manager that reads this test's config and cache.
        AdManager.instance = null;
        server = AdsConfigServer.start();
        AppPrefs.getInstance().putString(ServerSettings.KEY_BASE_URL, server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Runs the config loader once and drains the main looper; the completion callback must fire
     * exactly once per run.
     */
    private void runConfigStep() {
        int[] completed = {0};
        new AdsConfigLoader(AppHolder.instance, () -> completed[0]++).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, completed[0]);
    }

    @Test
    public void configFromServerThenEnterAdLoadsAndShows() {
        runConfigStep();
        assertEquals(1, server.requests.get());
        // The server's config sets the start session to 2; the default 4 would only show if
        // nothing had been saved.
        assertEquals(2, AdPrefs.getInstance().getInt("key_ads_start_session", 4));
        assertEquals("srv-admob-enter-int", AdManager.getInstance().findPlacement("enter").adUnits.get(0).getUnitId());

        AdManager.getInstance().loadAd("enter", false, loadListener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, loaded.size());
        assertTrue(loaded.get(0) instanceof AdmobInterstitialAd);
        assertEquals("srv-admob-enter-int", loaded.get(0).adUnit.getUnitId());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A forced show; once it ends, the shown ad is taken out of the cache.
        assertTrue(AdManager.getInstance().showAd(activity, "enter", true, showListener));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("shown", "closed"), events);
        assertTrue(AdManager.getInstance().cachedAds.isEmpty());
    }

    @Test
    public void cachedConfigIsUsedWhileFreshAndFetchedAgainWhenStale() {
        AdPrefs.getInstance().putString("key_ads_config", AdsConfigServer.CONFIG);
        // A cache two hours old is still fresh, so the run makes no request; at four hours old the
        // next run fetches again.
        AdPrefs.getInstance().prefs.edit().putLong("key_ads_config_cache_ms", System.currentTimeMillis() - Duration.ofHours(2).toMillis()).apply();
        runConfigStep();
        assertEquals(0, server.requests.get());

        AdPrefs.getInstance().prefs.edit().putLong("key_ads_config_cache_ms", System.currentTimeMillis() - Duration.ofHours(4).toMillis()).apply();
        runConfigStep();
        assertEquals(1, server.requests.get());
    }

    @Test
    public void clickGuardSkipsTheNetworkUntilItsWindowPasses() {
        runConfigStep();
        // Three clicks, the last one just now on the elapsed-realtime clock, trip the guard for
        // admob; topon has no count and stays open.
        AdPrefs.getInstance().putInt(3, "key_cur_click_count_admob");
        AdPrefs.getInstance().prefs.edit().putLong("key_last_click_ms_admob", SystemClock.elapsedRealtime()).apply();
        assertTrue(StaticHelpers.isClickGuardTriggered("admob"));
        assertFalse(StaticHelpers.isClickGuardTriggered("topon"));

        // "start" is AdMob first, then TopOn: the guarded AdMob unit is skipped
        AdManager.getInstance().loadAd("start", false, loadListener);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loaded.get(0) instanceof TopOnInterstitialAd);

        // 25 hours later the guard check lifts the block and also resets the admob click count to
        // 0.
        ShadowSystemClock.advanceBy(Duration.ofHours(25));
        assertFalse(StaticHelpers.isClickGuardTriggered("admob"));
        assertEquals(0, AdPrefs.getInstance().getInt("key_cur_click_count_admob", -1));
    }

    @Test
    public void nativeAdViewDrawsTheCachedAdAndAsksForTheNext() {
        runConfigStep();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] reloads = {0};
        for (String place : new String[]{"home", "chat"}) {
            NativeAdView view = new NativeAdView(activity);
            view.setAdPlaceId(place);
            // The callback counts one reload request per view, giving 2 for the two places.
            view.setOnAdsCallback(() -> reloads[0]++);
            activity.setContentView(view);
            view.refreshAd();
            shadowOf(Looper.getMainLooper()).idle();
            TextView headline = view.findViewById(R.id.ad_headline);
            // Each place's native ad shows its configured unit id in the headline.
            assertEquals(place.equals("home") ? "Ad srv-fb-home-native" : "Ad srv-topon-chat-native", headline.getText().toString());
        }
        assertEquals(2, reloads[0]);
        // ad_show_chat is logged when the chat view shows its ad.
        assertTrue(AnalyticsHub.sdk.events.contains("ad_show_chat"));
    }

    @Test
    public void whereTheSlotLoadsNoAdTheNativeViewShowsAHouseAdThatOpensItsStorePage() throws Exception {
        JSONArray houseAds = new JSONArray()
                .put(new JSONObject().put("title", "Notes").put("desc", "Write it down").put("package_name", "example.notes"))
                .put(new JSONObject().put("title", "Maps").put("desc", "Find the way").put("package_name", "example.maps"));
        // Empties the first JSON array after the home place's entry, so that slot has nothing to
        // load, and puts the house ad list into content_ads as a quoted JSON string.
        server.config = AdsConfigServer.CONFIG.replaceAll("(\"place\":\"home\"[^\\[]*\\[)[^\\]]*", "$1")
                .replace("\"content_ads\":\"\"", "\"content_ads\":" + JSONObject.quote(new JSONObject().put("ads_list", houseAds).toString()));
        runConfigStep();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NativeAdView view = new NativeAdView(activity);
        activity.setContentView(view);
        view.refreshAd();
        shadowOf(Looper.getMainLooper()).idle();
        String title = ((TextView) view.findViewById(R.id.ad_headline)).getText().toString();
        // Either house ad may be drawn, so the test takes the one shown and checks its body and
        // store link against it.
        String packageName = title.equals("Notes") ? "example.notes" : "example.maps";
        assertEquals(title.equals("Notes") ? "Write it down" : "Find the way", ((TextView) view.findViewById(R.id.ad_body)).getText().toString());

        // Clicking the drawn ad starts an activity whose data is the store details page for that
        // ad's package.
        view.getChildAt(0).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=" + packageName, next.getDataString());
    }

    @Test
    public void showAdFailureCodes() {
        runConfigStep();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager manager = AdManager.getInstance();
        // A null activity fails with -5 before any other check.
        assertFalse(manager.showAd(null, "enter", true, showListener));
        // Nothing was loaded for enter in this test, so the show fails with -4.
        assertFalse(manager.showAd(activity, "enter", true, showListener));
        // before the key_ads_start_session-th start (2 here), only a forced show may go on
        AdPrefs.getInstance().putInt(1, "key_start_count");
        assertFalse(manager.showAd(activity, "enter", false, showListener));
        AdPrefs.getInstance().putBoolean("key_ad_premium_status", true, true);
        // Premium blocks the show with -1 even when it is forced.
        assertFalse(manager.showAd(activity, "enter", true, showListener));
        assertEquals(List.of("failed -5", "failed -4", "failed -1", "failed -1"), events);
    }
}
