/*
 * Stand-in for play-services-ads' internal copy of Tink's TinkFipsUtil (not served here): its
 * logger (a) and useOnlyFips() (a()), which is false in a build not made FIPS-only, as here.
 */
package com.google.android.gms.internal.ads;

import java.util.logging.Logger;

public final class f72 {
    public static final Logger a = Logger.getLogger(f72.class.getName());

    public static boolean a() {
        return false;
    }
}
