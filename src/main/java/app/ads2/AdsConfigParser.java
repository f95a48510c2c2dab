/*
 * Turns JSON strings into the app's ad settings: parse builds an AdConfig with its slots and ad
 * units, and parseAdsConfig with parseAdItem builds the content-ads list. AdManager calls both,
 * and ConfigLoadTask calls parse. parse throws on malformed input, while the content-ads path
 * catches errors and returns what it has built so far. The other static helpers stand alone: a
 * retry counter that stops at zero, a bounded random integer, a class lookup that returns null, a
 * byte escaper and a null-tolerant equality test.
 */
package app.ads2;

import com.google.android.gms.internal.measurement.ByteString;

import ads.ContentAd;
import ads.ContentAdsConfig;

import java.util.ArrayList;

import app.ads4.AdConfig;
import app.ads4.AdSlotConfig;
import app.ads4.AdUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.ranges.IntRange;

public final class AdsConfigParser {
    public static int retryCount;

    public static final AdsConfigParser INSTANCE = new AdsConfigParser();

    /**
     * Lowers the shared retryCount by one but never below zero, so a call at 0 leaves it at 0.
     */
    public static void decrementRetryCount() {
        int count = retryCount;
        if (count > 0) {
            retryCount = count - 1;
        }
    }

    public static final int nextIntInRange(Random random, IntRange range) {
        // Example: range 1..6 calls random.nextInt(1, 7), whose upper bound is exclusive, giving 1
        // to 6.
        if (range.isEmpty()) {
            throw new IllegalArgumentException("Cannot get random in empty range: " + range);
        }
        int last = range.getLast();
        // last + 1 would overflow when last is Integer.MAX_VALUE, so that case takes the branches
        // below.
        if (last < Integer.MAX_VALUE) {
            return random.nextInt(range.getFirst(), last + 1);
        }
        int first = range.getFirst();
        if (first <= Integer.MIN_VALUE) {
            // A range covering every int maps to the unbounded nextInt().
            return random.nextInt();
        }
        // Shifting down by one keeps the exclusive bound at last without overflow: for
        // 5..MAX_VALUE, nextInt(4, MAX_VALUE) gives 4 to MAX_VALUE - 1, and adding 1 gives 5 to
        // MAX_VALUE.
        return random.nextInt(first - 1, last) + 1;
    }

    public static ContentAdsConfig parseAdsConfig(String json) {
        ContentAdsConfig contentAdsConfig = new ContentAdsConfig();
        try {
            JSONObject root = new JSONObject(json);
            // optInt gives 0 when app_status is missing or not a number.
            contentAdsConfig.appStatus = root.optInt("app_status");
            ArrayList ads = new ArrayList();
            JSONArray adsArray = root.optJSONArray("ads_list");
            if (adsArray != null && adsArray.length() > 0) {
                for (int i = 0; i < adsArray.length(); i++) {
                    // optJSONObject returns null for a non-object entry; parseAdItem catches the
                    // resulting exception and still returns a ContentAd with no fields set, so the
                    // list keeps one element per array entry.
                    ads.add(parseAdItem(adsArray.optJSONObject(i)));
                }
            }
            // Assigned only after the whole array is read, so an earlier exception leaves adsList
            // at ContentAdsConfig's own default.
            contentAdsConfig.adsList = ads;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contentAdsConfig;
    }

    public static ContentAd parseAdItem(JSONObject item) {
        ContentAd contentAd = new ContentAd();
        try {
            // optString returns an empty string for a missing key, so absent fields become empty
            // rather than null.
            contentAd.title = item.optString("title");
            contentAd.description = item.optString("desc");
            contentAd.icon = item.optString("icon");
            contentAd.bigImage = item.optString("big_image");
            contentAd.packageName = item.optString("package_name");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contentAd;
    }

    public static final Class loadClassOrNull(ClassLoader classLoader, String fqName) {
        Intrinsics.checkNotNullParameter(classLoader, "<this>");
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        try {
            // Passing false loads the class without running its static initializers; a missing
            // class gives null instead of an exception.
            return Class.forName(fqName, false, classLoader);
        } catch (ClassNotFoundException unused) {
            return null;
        }
    }

    // Escapes quotes, backslashes and control bytes; other non-printable bytes become 3-digit octal escapes
    public static String escapeBytes(ByteString bytes) {
        StringBuilder sb = new StringBuilder(bytes.size());
        for (int i = 0; i < bytes.size(); i++) {
            byte c = bytes.byteAt(i);
            if (c == 34) {
                sb.append("\\\"");
            } else if (c == 39) {
                sb.append("\\'");
            } else if (c != 92) {
                switch (c) {
                    case 7:
                        sb.append("\\a");
                        break;
                    case 8:
                        sb.append("\\b");
                        break;
                    case 9:
                        sb.append("\\t");
                        break;
                    case 10:
                        sb.append("\\n");
                        break;
                    case 11:
                        sb.append("\\v");
                        break;
                    case 12:
                        sb.append("\\f");
                        break;
                    case 13:
                        sb.append("\\r");
                        break;
                    default:
                        // Example: byte 1 becomes \001. Bytes are signed, so 0xFF arrives as -1,
                        // yet after sign extension the shifts and masks still give 3, 7 and 7,
                        // producing \377; adding 48 turns each digit into its ASCII character.
                        if (c < 32 || c > 126) {
                            sb.append('\\');
                            sb.append((char) (((c >>> 6) & 3) + 48));
                            sb.append((char) (((c >>> 3) & 7) + 48));
                            sb.append((char) ((c & 7) + 48));
                            break;
                        } else {
                            sb.append((char) c);
                            break;
                        }
                }
            } else {
                sb.append("\\\\");
            }
        }
        return sb.toString();
    }

    public static boolean objectsEqual(Object first, Object second) {
        // The same reference, including both null, is equal; a null first argument with a non-null
        // second is unequal; otherwise first.equals(second) decides.
        boolean equal = true;
        if (first != second) {
            if (first != null) {
                if (!first.equals(second)) {
                    return false;
                }
            } else {
                equal = false;
            }
        }
        return equal;
    }

    /**
     * Parses the ads config (the server's, or assets/ads_config_default.json). Top-level numbers and
     * strings are the server-driven settings AdsConfigLoader stores; "ads" lists the slots: place
     * (the place id), enable (0 = off), cache_mode (0 = newest cached ad, 1 = oldest), style,
     * position, and units {platform, type, id, format, priority}, tried in order. A key left out
     * keeps AdConfig's, AdSlotConfig's or AdUnit's default.
     */
    public static AdConfig parse(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        AdConfig config = new AdConfig();
        config.maxAdClicks = root.optInt("max_ad_clicks", config.maxAdClicks);
        config.adsInterval = root.optInt("ads_interval", config.adsInterval);
        config.defaultCredits = root.optInt("default_credits", config.defaultCredits);
        config.rewardCredits = root.optInt("reward_credits", config.rewardCredits);
        config.adsStartSession = root.optInt("ads_start_session", config.adsStartSession);
        config.freeContext = root.optInt("free_context", config.freeContext);
        config.subPromote = root.optInt("sub_promote", config.subPromote);
        config.subDefault = root.optString("sub_default", config.subDefault);
        config.queryTimeout = root.optInt("query_timeout", config.queryTimeout);
        config.minVersion = root.optInt("min_version", config.minVersion);
        config.suggestVersion = root.optInt("suggest_version", config.suggestVersion);
        // contentAds differs from the other fields: a missing key gives an empty string, not
        // AdConfig's default.
        config.contentAds = root.optString("content_ads", "");
        config.subList = new ArrayList<>();
        JSONArray subList = root.optJSONArray("sub_list");
        for (int i = 0; subList != null && i < subList.length(); i++) {
            config.subList.add(subList.getString(i));
        }
        config.slots = new ArrayList<>();
        JSONArray ads = root.optJSONArray("ads");
        for (int i = 0; ads != null && i < ads.length(); i++) {
            // Unlike the opt reads, getJSONObject, getString and the required place, platform,
            // type and id keys throw JSONException, which aborts the whole parse and reaches the
            // caller.
            JSONObject item = ads.getJSONObject(i);
            AdSlotConfig slot = new AdSlotConfig();
            slot.placeId = item.getString("place");
            // enable and cache_mode fall back to 0 rather than to the object's defaults, so a slot
            // without enable is off.
            slot.enable = item.optInt("enable", 0);
            slot.cacheMode = item.optInt("cache_mode", 0);
            slot.style = item.optInt("style", slot.style);
            slot.position = item.optString("position", slot.position);
            slot.adUnits = new ArrayList<>();
            JSONArray units = item.optJSONArray("units");
            for (int j = 0; units != null && j < units.length(); j++) {
                JSONObject unitItem = units.getJSONObject(j);
                AdUnit unit = new AdUnit();
                unit.provider = unitItem.getString("platform");
                unit.type = unitItem.getString("type");
                unit.unitId = unitItem.getString("id");
                unit.format = unitItem.optString("format", unit.format);
                // priority also defaults to 0, and units keep their JSON order in adUnits.
                unit.priority = unitItem.optInt("priority", 0);
                slot.adUnits.add(unit);
            }
            config.slots.add(slot);
        }
        return config;
    }
}
