/*
 * Turns ad callbacks into analytics events. trackAdClick, trackAdClose and trackAdShow each take a
 * placement name, the app's AdUnit and the ad SDK's ATAdInfo. Each picks an event name from the
 * placement, copies eight fields into a new JSONObject and passes it to
 * AnalyticsHub.EventTracker.track. No state is shared between calls, and each call sends at most
 * one event. A JSONException leaves through sneakyThrow as the original checked exception,
 * undeclared. The class also holds sentinel symbols, a status-name table and a FIPS compatibility
 * check, none of which the tracking path uses.
 */
package app.ads;

import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.google.android.gms.internal.ads.TinkFipsUtil;

import analytics.AnalyticsHub;

import java.util.logging.Level;

import kotlinx.coroutines.internal.Symbol;

import app.ads4.AdUnit;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

/**
 * Has only static members plus one shared instance, so the tracking methods need no setup and keep
 * nothing from one call to the next.
 */
public final class AdEventTracker {
    /**
     * Each sentinel is a separate object made once when the class loads, so a holder can recognise
     * it by reference; the string is only a label for it.
     */
    public static final Symbol COMPLETING_ALREADY = new Symbol("COMPLETING_ALREADY");
    public static final Symbol COMPLETING_WAITING_CHILDREN = new Symbol("COMPLETING_WAITING_CHILDREN");
    public static final Symbol COMPLETING_RETRY = new Symbol("COMPLETING_RETRY");
    public static final Symbol TOO_LATE_TO_CANCEL = new Symbol("TOO_LATE_TO_CANCEL");
    public static final Symbol SEALED = new Symbol("SEALED");
    /**
     * Shared instance; since every method here is static, it carries no state of its own.
     */
    public static final AdEventTracker INSTANCE = new AdEventTracker();

    /**
     * Maps source to an event name: "start", "enter", "reward", "home" and "chat" send "ad_click_"
     * plus that word. Any other non-null source sends nothing and raises nothing.
     */
    public static final void trackAdClick(String source, AdUnit adUnit, ATAdInfo atAdInfo) {
        try {
            // The second argument is only the name printed if the check fails, so a null source is
            // reported under "adPlaceId" and a null adUnit under "adSourcesBean".
            Intrinsics.checkNotNullParameter(source, "adPlaceId");
            Intrinsics.checkNotNullParameter(adUnit, "adSourcesBean");
            Intrinsics.checkNotNullParameter(atAdInfo, "atAdInfo");
            // TextUtils.equals compares the text exactly and is case-sensitive, so "Start" or "
            // start" matches no branch and the call ends silently.
            if (TextUtils.equals(source, "start")) {
                // getPublisherRevenue must return a non-null number here, because doubleValue is
                // called on it before any property is written.
                double dRevenue = atAdInfo.getPublisherRevenue().doubleValue();
                String adFormatType = adUnit.type;
                // Each getter result is checked before the JSONObject is built, so a null type,
                // unit id, network type, country or placement id throws before anything is
                // tracked; no partial event is ever sent.
                Intrinsics.checkNotNullExpressionValue(adFormatType, "adSourcesBean.adFormatType");
                String unitId = adUnit.getUnitId();
                Intrinsics.checkNotNullExpressionValue(unitId, "adSourcesBean.adPlaceID");
                String adNetworkType = atAdInfo.getAdNetworkType();
                Intrinsics.checkNotNullExpressionValue(adNetworkType, "atAdInfo.adNetworkType");
                String country = atAdInfo.getCountry();
                Intrinsics.checkNotNullExpressionValue(country, "atAdInfo.country");
                String topOnPlacementId = atAdInfo.getTopOnPlacementId();
                Intrinsics.checkNotNullExpressionValue(topOnPlacementId, "atAdInfo.topOnPlacementId");
                String networkPlacementId = atAdInfo.getNetworkPlacementId();
                Intrinsics.checkNotNullExpressionValue(networkPlacementId, "atAdInfo.networkPlacementId");
                // A new JSONObject is built for every call, so the tracker never gets an object
                // that a later call could change.
                JSONObject properties = new JSONObject();
                properties.put("source", source);
                // JSONObject.put with a double throws JSONException for NaN or infinity. For
                // example, a revenue of Double.NaN jumps to the catch block, and no event is sent.
                properties.put("revenue", dRevenue);
                properties.put("ad_format", adFormatType);
                properties.put("ad_unit_id", unitId);
                properties.put("network_name", adNetworkType);
                properties.put("country_code", country);
                properties.put("placement", topOnPlacementId);
                properties.put("network_placement", networkPlacementId);
                // For source "start" the event is "ad_click_start", and its "source" property
                // repeats "start". The name and the property therefore always agree.
                AnalyticsHub.EventTracker.track("ad_click_start", properties);
                // Returning here skips the remaining comparisons; the placement names are
                // distinct, so at most one branch can match.
                return;
            }
            // Same eight properties as the "start" branch; only the event name changes, to
            // "ad_click_enter".
            if (TextUtils.equals(source, "enter")) {
                double dRevenue = atAdInfo.getPublisherRevenue().doubleValue();
                String adFormatType = adUnit.type;
                Intrinsics.checkNotNullExpressionValue(adFormatType, "adSourcesBean.adFormatType");
                String unitId = adUnit.getUnitId();
                Intrinsics.checkNotNullExpressionValue(unitId, "adSourcesBean.adPlaceID");
                String adNetworkType = atAdInfo.getAdNetworkType();
                Intrinsics.checkNotNullExpressionValue(adNetworkType, "atAdInfo.adNetworkType");
                String country = atAdInfo.getCountry();
                Intrinsics.checkNotNullExpressionValue(country, "atAdInfo.country");
                String topOnPlacementId = atAdInfo.getTopOnPlacementId();
                Intrinsics.checkNotNullExpressionValue(topOnPlacementId, "atAdInfo.topOnPlacementId");
                String networkPlacementId = atAdInfo.getNetworkPlacementId();
                Intrinsics.checkNotNullExpressionValue(networkPlacementId, "atAdInfo.networkPlacementId");
                JSONObject properties = new JSONObject();
                properties.put("source", source);
                properties.put("revenue", dRevenue);
                properties.put("ad_format", adFormatType);
                properties.put("ad_unit_id", unitId);
                properties.put("network_name", adNetworkType);
                properties.put("country_code", country);
                properties.put("placement", topOnPlacementId);
                properties.put("network_placement", networkPlacementId);
                // Example: a click at placement "enter" with revenue 0.5 sends "ad_click_enter"
                // with revenue 0.5 and source "enter".
                AnalyticsHub.EventTracker.track("ad_click_enter", properties);
                return;
            }
            // The "reward" placement sends "ad_click_reward" with the same property layout.
            if (TextUtils.equals(source, "reward")) {
                double dRevenue = atAdInfo.getPublisherRevenue().doubleValue();
                String adFormatType = adUnit.type;
                Intrinsics.checkNotNullExpressionValue(adFormatType, "adSourcesBean.adFormatType");
                String unitId = adUnit.getUnitId();
                Intrinsics.checkNotNullExpressionValue(unitId, "adSourcesBean.adPlaceID");
                String adNetworkType = atAdInfo.getAdNetworkType();
                Intrinsics.checkNotNullExpressionValue(adNetworkType, "atAdInfo.adNetworkType");
                String country = atAdInfo.getCountry();
                Intrinsics.checkNotNullExpressionValue(country, "atAdInfo.country");
                String topOnPlacementId = atAdInfo.getTopOnPlacementId();
                Intrinsics.checkNotNullExpressionValue(topOnPlacementId, "atAdInfo.topOnPlacementId");
                String networkPlacementId = atAdInfo.getNetworkPlacementId();
                Intrinsics.checkNotNullExpressionValue(networkPlacementId, "atAdInfo.networkPlacementId");
                JSONObject properties = new JSONObject();
                properties.put("source", source);
                properties.put("revenue", dRevenue);
                properties.put("ad_format", adFormatType);
                properties.put("ad_unit_id", unitId);
                properties.put("network_name", adNetworkType);
                properties.put("country_code", country);
                properties.put("placement", topOnPlacementId);
                properties.put("network_placement", networkPlacementId);
                AnalyticsHub.EventTracker.track("ad_click_reward", properties);
                return;
            }
            // The "home" placement sends "ad_click_home"; trackAdClose has no matching branch for
            // it.
            if (TextUtils.equals(source, "home")) {
                double dRevenue = atAdInfo.getPublisherRevenue().doubleValue();
                String adFormatType = adUnit.type;
                Intrinsics.checkNotNullExpressionValue(adFormatType, "adSourcesBean.adFormatType");
                String unitId = adUnit.getUnitId();
                Intrinsics.checkNotNullExpressionValue(unitId, "adSourcesBean.adPlaceID");
                String adNetworkType = atAdInfo.getAdNetworkType();
                Intrinsics.checkNotNullExpressionValue(adNetworkType, "atAdInfo.adNetworkType");
                String country = atAdInfo.getCountry();
                Intrinsics.checkNotNullExpressionValue(country, "atAdInfo.country");
                String topOnPlacementId = atAdInfo.getTopOnPlacementId();
                Intrinsics.checkNotNullExpressionValue(topOnPlacementId, "atAdInfo.topOnPlacementId");
                String networkPlacementId = atAdInfo.getNetworkPlacementId();
                Intrinsics.checkNotNullExpressionValue(networkPlacementId, "atAdInfo.networkPlacementId");
                JSONObject properties = new JSONObject();
                properties.put("source", source);
                properties.put("revenue", dRevenue);
                properties.put("ad_format", adFormatType);
                properties.put("ad_unit_id", unitId);
                properties.put("network_name", adNetworkType);
                properties.put("country_code", country);
                properties.put("placement", topOnPlacementId);
                properties.put("network_placement", networkPlacementId);
                AnalyticsHub.EventTracker.track("ad_click_home", properties);
                return;
            }
            // Last branch, so it needs no return. A source that matched none of the five names
            // reaches the end of the try block without tracking anything.
            if (TextUtils.equals(source, "chat")) {
                double dRevenue = atAdInfo.getPublisherRevenue().doubleValue();
                String adFormatType = adUnit.type;
                Intrinsics.checkNotNullExpressionValue(adFormatType, "adSourcesBean.adFormatType");
                String unitId = adUnit.getUnitId();
                Intrinsics.checkNotNullExpressionValue(unitId, "adSourcesBean.adPlaceID");
                String adNetworkType = atAdInfo.getAdNetworkType();
                Intrinsics.checkNotNullExpressionValue(adNetworkType, "atAdInfo.adNetworkType");
                String country = atAdInfo.getCountry();
                Intrinsics.checkNotNullExpressionValue(country, "atAdInfo.country");
                String topOnPlacementId = atAdInfo.getTopOnPlacementId();
                Intrinsics.checkNotNullExpressionValue(topOnPlacementId, "atAdInfo.topOnPlacementId");
                String networkPlacementId = atAdInfo.getNetworkPlacementId();
                Intrinsics.checkNotNullExpressionValue(networkPlacementId, "atAdInfo.networkPlacementId");
                JSONObject properties = new JSONObject();
                properties.put("source", source);
                properties.put("revenue", dRevenue);
                properties.put("ad_format", adFormatType);
                properties.put("ad_unit_id", unitId);
                properties.put("network_name", adNetworkType);
                properties.put("country_code", country);
                properties.put("placement", topOnPlacementId);
                properties.put("network_placement", networkPlacementId);
                // "ad_click_chat" is the only event sent for a chat placement click.
                AnalyticsHub.EventTracker.track("ad_click_chat", properties);
            }
        } catch (JSONException e) {
            // The throw keyword lets the compiler see the catch block end the method. sneakyThrow
            // never returns; it rethrows the same JSONException. Because JSONException is a
            // checked exception, a caller's catch of RuntimeException will not catch it.
            throw sneakyThrow(e);
        }
    }

    /**
     * Only "start", "enter" and "reward" send a close event, named "ad_close_" plus the placement.
     * "home", "chat" and every other source return without tracking.
     */
    public static final void trackAdClose(String source, AdUnit adUnit, ATAdInfo atAdInfo) {
        try {
            // Null checks run first, so a null argument throws even for a source that would
            // otherwise send nothing.
            Intrinsics.checkNotNullParameter(source, "adPlaceId");
            Intrinsics.checkNotNullParameter(adUnit, "adSourcesBean");
            Intrinsics.checkNotNullParameter(atAdInfo, "atAdInfo");
            // The field reads and null checks match the click path; only the event name
            // "ad_close_start" differs.
            if (TextUtils.equals(source, "start")) {
                double dRevenue = atAdInfo.getPublisherRevenue().doubleValue();
                String adFormatType = adUnit.type;
                Intrinsics.checkNotNullExpressionValue(adFormatType, "adSourcesBean.adFormatType");
                String unitId = adUnit.getUnitId();
                Intrinsics.checkNotNullExpressionValue(unitId, "adSourcesBean.adPlaceID");
                String adNetworkType = atAdInfo.getAdNetworkType();
                Intrinsics.checkNotNullExpressionValue(adNetworkType, "atAdInfo.adNetworkType");
                String country = atAdInfo.getCountry();
                Intrinsics.checkNotNullExpressionValue(country, "atAdInfo.country");
                String topOnPlacementId = atAdInfo.getTopOnPlacementId();
                Intrinsics.checkNotNullExpressionValue(topOnPlacementId, "atAdInfo.topOnPlacementId");
                String networkPlacementId = atAdInfo.getNetworkPlacementId();
                Intrinsics.checkNotNullExpressionValue(networkPlacementId, "atAdInfo.networkPlacementId");
                JSONObject properties = new JSONObject();
                properties.put("source", source);
                properties.put("revenue", dRevenue);
                properties.put("ad_format", adFormatType);
                properties.put("ad_unit_id", unitId);
                properties.put("network_name", adNetworkType);
                properties.put("country_code", country);
                properties.put("placement", topOnPlacementId);
                properties.put("network_placement", networkPlacementId);
                // Example: closing the ad at "start" sends "ad_close_start" with source "start"
                // and the ad's revenue, network, country and both placement ids.
                AnalyticsHub.EventTracker.track("ad_close_start", properties);
                // Return before the "enter" check; the remaining branches are never tested once
                // one placement has matched.
                return;
            }
            // The "enter" placement sends "ad_close_enter" with the same eight properties.
            if (TextUtils.equals(source, "enter")) {
                double dRevenue = atAdInfo.getPublisherRevenue().doubleValue();
                String adFormatType = adUnit.type;
                Intrinsics.checkNotNullExpressionValue(adFormatType, "adSourcesBean.adFormatType");
                String unitId = adUnit.getUnitId();
                Intrinsics.checkNotNullExpressionValue(unitId, "adSourcesBean.adPlaceID");
                String adNetworkType = atAdInfo.getAdNetworkType();
                Intrinsics.checkNotNullExpressionValue(adNetworkType, "atAdInfo.adNetworkType");
                String country = atAdInfo.getCountry();
                Intrinsics.checkNotNullExpressionValue(country, "atAdInfo.country");
                String topOnPlacementId = atAdInfo.getTopOnPlacementId();
                Intrinsics.checkNotNullExpressionValue(topOnPlacementId, "atAdInfo.topOnPlacementId");
                String networkPlacementId = atAdInfo.getNetworkPlacementId();
                Intrinsics.checkNotNullExpressionValue(networkPlacementId, "atAdInfo.networkPlacementId");
                JSONObject properties = new JSONObject();
                properties.put("source", source);
                properties.put("revenue", dRevenue);
                properties.put("ad_format", adFormatType);
                properties.put("ad_unit_id", unitId);
                properties.put("network_name", adNetworkType);
                properties.put("country_code", country);
                properties.put("placement", topOnPlacementId);
                properties.put("network_placement", networkPlacementId);
                // After this event the method ends; the catch is reached only if a put failed
                // before this call.
                AnalyticsHub.EventTracker.track("ad_close_enter", properties);
                return;
            }
            // Final branch of the close tracker. With no "home" or "chat" branch after it, a close
            // at those placements produces no event.
            if (TextUtils.equals(source, "reward")) {
                double dRevenue = atAdInfo.getPublisherRevenue().doubleValue();
                String adFormatType = adUnit.type;
                Intrinsics.checkNotNullExpressionValue(adFormatType, "adSourcesBean.adFormatType");
                String unitId = adUnit.getUnitId();
                Intrinsics.checkNotNullExpressionValue(unitId, "adSourcesBean.adPlaceID");
                String adNetworkType = atAdInfo.getAdNetworkType();
                Intrinsics.checkNotNullExpressionValue(adNetworkType, "atAdInfo.adNetworkType");
                String country = atAdInfo.getCountry();
                Intrinsics.checkNotNullExpressionValue(country, "atAdInfo.country");
                String topOnPlacementId = atAdInfo.getTopOnPlacementId();
                Intrinsics.checkNotNullExpressionValue(topOnPlacementId, "atAdInfo.topOnPlacementId");
                String networkPlacementId = atAdInfo.getNetworkPlacementId();
                Intrinsics.checkNotNullExpressionValue(networkPlacementId, "atAdInfo.networkPlacementId");
                JSONObject properties = new JSONObject();
                properties.put("source", source);
                properties.put("revenue", dRevenue);
                properties.put("ad_format", adFormatType);
                properties.put("ad_unit_id", unitId);
                properties.put("network_name", adNetworkType);
                properties.put("country_code", country);
                properties.put("placement", topOnPlacementId);
                properties.put("network_placement", networkPlacementId);
                // Sends "ad_close_reward"; if the source is "reward" but the revenue is NaN, the
                // put for revenue throws first and this line is not reached.
                AnalyticsHub.EventTracker.track("ad_close_reward", properties);
            }
        } catch (JSONException e) {
            // Same rethrow as the click tracker: the JSONException propagates without being
            // declared by this method.
            throw sneakyThrow(e);
        }
    }

    /**
     * Accepts the same five placements as trackAdClick and sends "ad_show_" plus the placement.
     * Any other source sends nothing.
     */
    public static final void trackAdShow(String source, AdUnit adUnit, ATAdInfo atAdInfo) {
        try {
            // Validated before the source is compared, so a null ATAdInfo throws even for a
            // placement with no show branch.
            Intrinsics.checkNotNullParameter(source, "adPlaceId");
            Intrinsics.checkNotNullParameter(adUnit, "adSourcesBean");
            Intrinsics.checkNotNullParameter(atAdInfo, "atAdInfo");
            // The "start" placement sends "ad_show_start".
            if (TextUtils.equals(source, "start")) {
                double dRevenue = atAdInfo.getPublisherRevenue().doubleValue();
                String adFormatType = adUnit.type;
                Intrinsics.checkNotNullExpressionValue(adFormatType, "adSourcesBean.adFormatType");
                String unitId = adUnit.getUnitId();
                Intrinsics.checkNotNullExpressionValue(unitId, "adSourcesBean.adPlaceID");
                String adNetworkType = atAdInfo.getAdNetworkType();
                Intrinsics.checkNotNullExpressionValue(adNetworkType, "atAdInfo.adNetworkType");
                String country = atAdInfo.getCountry();
                Intrinsics.checkNotNullExpressionValue(country, "atAdInfo.country");
                String topOnPlacementId = atAdInfo.getTopOnPlacementId();
                Intrinsics.checkNotNullExpressionValue(topOnPlacementId, "atAdInfo.topOnPlacementId");
                String networkPlacementId = atAdInfo.getNetworkPlacementId();
                Intrinsics.checkNotNullExpressionValue(networkPlacementId, "atAdInfo.networkPlacementId");
                JSONObject properties = new JSONObject();
                properties.put("source", source);
                properties.put("revenue", dRevenue);
                properties.put("ad_format", adFormatType);
                properties.put("ad_unit_id", unitId);
                properties.put("network_name", adNetworkType);
                properties.put("country_code", country);
                properties.put("placement", topOnPlacementId);
                properties.put("network_placement", networkPlacementId);
                // One show event per call; an ad shown twice must call this twice to be counted
                // twice.
                AnalyticsHub.EventTracker.track("ad_show_start", properties);
                return;
            }
            // The "enter" placement sends "ad_show_enter", with fields read in the same order as
            // in the other branches.
            if (TextUtils.equals(source, "enter")) {
                double dRevenue = atAdInfo.getPublisherRevenue().doubleValue();
                String adFormatType = adUnit.type;
                Intrinsics.checkNotNullExpressionValue(adFormatType, "adSourcesBean.adFormatType");
                String unitId = adUnit.getUnitId();
                Intrinsics.checkNotNullExpressionValue(unitId, "adSourcesBean.adPlaceID");
                String adNetworkType = atAdInfo.getAdNetworkType();
                Intrinsics.checkNotNullExpressionValue(adNetworkType, "atAdInfo.adNetworkType");
                String country = atAdInfo.getCountry();
                Intrinsics.checkNotNullExpressionValue(country, "atAdInfo.country");
                String topOnPlacementId = atAdInfo.getTopOnPlacementId();
                Intrinsics.checkNotNullExpressionValue(topOnPlacementId, "atAdInfo.topOnPlacementId");
                String networkPlacementId = atAdInfo.getNetworkPlacementId();
                Intrinsics.checkNotNullExpressionValue(networkPlacementId, "atAdInfo.networkPlacementId");
                JSONObject properties = new JSONObject();
                properties.put("source", source);
                properties.put("revenue", dRevenue);
                properties.put("ad_format", adFormatType);
                properties.put("ad_unit_id", unitId);
                properties.put("network_name", adNetworkType);
                properties.put("country_code", country);
                properties.put("placement", topOnPlacementId);
                properties.put("network_placement", networkPlacementId);
                AnalyticsHub.EventTracker.track("ad_show_enter", properties);
                return;
            }
            // The "reward" placement sends "ad_show_reward".
            if (TextUtils.equals(source, "reward")) {
                double dRevenue = atAdInfo.getPublisherRevenue().doubleValue();
                String adFormatType = adUnit.type;
                Intrinsics.checkNotNullExpressionValue(adFormatType, "adSourcesBean.adFormatType");
                String unitId = adUnit.getUnitId();
                Intrinsics.checkNotNullExpressionValue(unitId, "adSourcesBean.adPlaceID");
                String adNetworkType = atAdInfo.getAdNetworkType();
                Intrinsics.checkNotNullExpressionValue(adNetworkType, "atAdInfo.adNetworkType");
                String country = atAdInfo.getCountry();
                Intrinsics.checkNotNullExpressionValue(country, "atAdInfo.country");
                String topOnPlacementId = atAdInfo.getTopOnPlacementId();
                Intrinsics.checkNotNullExpressionValue(topOnPlacementId, "atAdInfo.topOnPlacementId");
                String networkPlacementId = atAdInfo.getNetworkPlacementId();
                Intrinsics.checkNotNullExpressionValue(networkPlacementId, "atAdInfo.networkPlacementId");
                JSONObject properties = new JSONObject();
                properties.put("source", source);
                properties.put("revenue", dRevenue);
                properties.put("ad_format", adFormatType);
                properties.put("ad_unit_id", unitId);
                properties.put("network_name", adNetworkType);
                properties.put("country_code", country);
                properties.put("placement", topOnPlacementId);
                properties.put("network_placement", networkPlacementId);
                // Revenue is recorded as a double, so a publisher revenue of 1 appears as 1.0 in
                // the properties.
                AnalyticsHub.EventTracker.track("ad_show_reward", properties);
                return;
            }
            // The "home" placement sends "ad_show_home".
            if (TextUtils.equals(source, "home")) {
                double dRevenue = atAdInfo.getPublisherRevenue().doubleValue();
                String adFormatType = adUnit.type;
                Intrinsics.checkNotNullExpressionValue(adFormatType, "adSourcesBean.adFormatType");
                String unitId = adUnit.getUnitId();
                Intrinsics.checkNotNullExpressionValue(unitId, "adSourcesBean.adPlaceID");
                String adNetworkType = atAdInfo.getAdNetworkType();
                Intrinsics.checkNotNullExpressionValue(adNetworkType, "atAdInfo.adNetworkType");
                String country = atAdInfo.getCountry();
                Intrinsics.checkNotNullExpressionValue(country, "atAdInfo.country");
                String topOnPlacementId = atAdInfo.getTopOnPlacementId();
                Intrinsics.checkNotNullExpressionValue(topOnPlacementId, "atAdInfo.topOnPlacementId");
                String networkPlacementId = atAdInfo.getNetworkPlacementId();
                Intrinsics.checkNotNullExpressionValue(networkPlacementId, "atAdInfo.networkPlacementId");
                JSONObject properties = new JSONObject();
                properties.put("source", source);
                properties.put("revenue", dRevenue);
                properties.put("ad_format", adFormatType);
                properties.put("ad_unit_id", unitId);
                properties.put("network_name", adNetworkType);
                properties.put("country_code", country);
                properties.put("placement", topOnPlacementId);
                properties.put("network_placement", networkPlacementId);
                AnalyticsHub.EventTracker.track("ad_show_home", properties);
                return;
            }
            // Last show branch; "chat" sends "ad_show_chat", and an unmatched source leaves
            // without an event.
            if (TextUtils.equals(source, "chat")) {
                double dRevenue = atAdInfo.getPublisherRevenue().doubleValue();
                String adFormatType = adUnit.type;
                Intrinsics.checkNotNullExpressionValue(adFormatType, "adSourcesBean.adFormatType");
                String unitId = adUnit.getUnitId();
                Intrinsics.checkNotNullExpressionValue(unitId, "adSourcesBean.adPlaceID");
                String adNetworkType = atAdInfo.getAdNetworkType();
                Intrinsics.checkNotNullExpressionValue(adNetworkType, "atAdInfo.adNetworkType");
                String country = atAdInfo.getCountry();
                Intrinsics.checkNotNullExpressionValue(country, "atAdInfo.country");
                String topOnPlacementId = atAdInfo.getTopOnPlacementId();
                Intrinsics.checkNotNullExpressionValue(topOnPlacementId, "atAdInfo.topOnPlacementId");
                String networkPlacementId = atAdInfo.getNetworkPlacementId();
                Intrinsics.checkNotNullExpressionValue(networkPlacementId, "atAdInfo.networkPlacementId");
                JSONObject properties = new JSONObject();
                properties.put("source", source);
                properties.put("revenue", dRevenue);
                properties.put("ad_format", adFormatType);
                properties.put("ad_unit_id", unitId);
                properties.put("network_name", adNetworkType);
                properties.put("country_code", country);
                properties.put("placement", topOnPlacementId);
                properties.put("network_placement", networkPlacementId);
                // The properties object is built here and handed over, and this method does not
                // touch it afterwards.
                AnalyticsHub.EventTracker.track("ad_show_chat", properties);
            }
        } catch (JSONException e) {
            // Rethrown as the original exception type, which is not declared by the method.
            throw sneakyThrow(e);
        }
    }

    /**
     * Turns a status code into its constant name for display. Only codes 2 through 8 have their
     * own names.
     */
    public static String describeStatus(int status) {
        switch (status) {
            // Example: describeStatus(5) reaches this switch and returns "CCT_READY_TO_OPEN";
            // describeStatus(2) returns "CONTEXT_NOT_AN_ACTIVITY".
            case 2:
                return "CONTEXT_NOT_AN_ACTIVITY";
            case 3:
                return "CONTEXT_NULL";
            case 4:
                return "CCT_NOT_SUPPORTED";
            case 5:
                return "CCT_READY_TO_OPEN";
            case 6:
                return "ACTIVITY_NOT_FOUND";
            case 7:
                return "EMPTY_URL";
            case 8:
                return "UNKNOWN";
            // Codes without their own case fall here, including 0, 1, 9 and any negative value;
            // describeStatus(1) returns "WRONG_EXP_SETUP".
            default:
                return "WRONG_EXP_SETUP";
        }
    }

    /**
     * For i equal to 1 the result is the negation of TinkFipsUtil.useOnlyFips(). For any other value it is true
     * unless TinkFipsUtil.useOnlyFips() is true and Conscrypt does not report a FIPS build of BoringSSL.
     */
    public static boolean isFipsCompatible(int i) {
        // The test i - 1 != 0 is true for every i except 1. Even for Integer.MIN_VALUE, where the
        // subtraction wraps, the result is non-zero, so the test behaves exactly like i != 1.
        if (i - 1 != 0) {
            // When FIPS-only mode is off, the Conscrypt lookup is skipped and the method returns
            // true at once. For example, i = 2 with FIPS-only off returns true.
            if (TinkFipsUtil.useOnlyFips()) {
                Boolean fipsBuild;
                try {
                    // Looked up by reflection so this class compiles and loads without Conscrypt.
                    // invoke(null) is used because isBoringSslFIPSBuild is called as a static
                    // method.
                    fipsBuild = (Boolean) Class.forName("org.conscrypt.Conscrypt").getMethod("isBoringSslFIPSBuild")
                            .invoke(null);
                } catch (Exception e) {
                    // Any failure is handled here: a missing class, a missing method, an
                    // invocation error or a failed cast.
                    Level level = Level.INFO;
                    // logp names the Tink utility class and method as the log source, so the
                    // message is recorded under them rather than this class.
                    TinkFipsUtil.logger.logp(level, "com.google.crypto.tink.config.internal.TinkFipsUtil",
                            "checkConscryptIsAvailableAndUsesFipsBoringSsl",
                            "Conscrypt is not available or does not support checking for FIPS build.");
                    // With no answer from Conscrypt the build is taken as not FIPS. With FIPS-only
                    // mode on, the method then returns false at the next check.
                    fipsBuild = Boolean.FALSE;
                }
                // Example: i = 2 with FIPS-only mode on and a FIPS build reported by Conscrypt
                // gets past this check and returns true.
                if (!fipsBuild) {
                    return false;
                }
            }
            return true;
        }
        // Reached only for i == 1. Example: with FIPS-only mode on this returns false, and with it
        // off it returns true.
        return !TinkFipsUtil.useOnlyFips();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure, the cast to T is not checked at run time, so the original Throwable
        // is thrown unchanged. The RuntimeException return type only lets call sites write throw;
        // the method never returns normally.
        throw (T) thrown;
    }
}
