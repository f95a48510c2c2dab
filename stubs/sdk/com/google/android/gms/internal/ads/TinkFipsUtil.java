/*
 * Stand-in for play-services-ads' internal copy of Tink's TinkFipsUtil (not served here): its
 * logger and useOnlyFips(), which is false in a build not made FIPS-only, as here.
 */
package com.google.android.gms.internal.ads;

import java.util.logging.Logger;

public final class TinkFipsUtil {
    public static final Logger logger = Logger.getLogger(TinkFipsUtil.class.getName());

    public static boolean useOnlyFips() {
        return false;
    }
}
