package com.google.android.gms.internal.ads;

import java.util.Locale;
import java.util.TimeZone;

/** The app's device-locale helpers (R8 merged them into this class). */
public final class xn0 {
    /** The device language, e.g. "pt". */
    public static String f() {
        return Locale.getDefault().getLanguage();
    }

    /** The device time zone id, e.g. "America/Sao_Paulo". */
    public static String d() {
        return TimeZone.getDefault().getID();
    }

    /** The device country, e.g. "BR". */
    public static String e() {
        return Locale.getDefault().getCountry();
    }
}
