/*
 * Part of the TopOn stand-in (com.anythink, not served here): the SDK's start-up. The EU check
 * answers on the main looper from the device's country (an EU/EEA member or not); init keeps the
 * app id and key it is given.
 */
package com.anythink.core.api;

import android.content.Context;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class ATSDK {
    private static final List<String> EU = Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR",
            "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE",
            "IS", "LI", "NO");
    public static String appId;
    public static String appKey;

    public static void checkIsEuTraffic(Context context, NetTrafficeCallback callback) {
        String country = context.getResources().getConfiguration().getLocales().get(0).getCountry();
        TopOnAds.post(() -> {
            if (TextUtils.isEmpty(country)) {
                callback.onErrorCallback("unknown country");
            } else {
                callback.onResultCallback(EU.contains(country.toUpperCase(Locale.ROOT)));
            }
        });
    }

    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
        ATSDK.appKey = appKey;
    }
}
