package com.google.android.gms.internal.ads;

import java.util.Locale;
import java.util.TimeZone;

/** The app's device-locale helpers. */
public final class DeviceLocale {
    /** The device language, e.g. "pt". */
    public static String language() {
        return Locale.getDefault().getLanguage();
    }

    /** The device time zone id, e.g. "America/Sao_Paulo". */
    public static String timeZoneId() {
        return TimeZone.getDefault().getID();
    }

    /** The device country, e.g. "BR". */
    public static String country() {
        return Locale.getDefault().getCountry();
    }
}
