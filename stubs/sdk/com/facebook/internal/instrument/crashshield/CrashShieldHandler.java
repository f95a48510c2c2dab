/*
 * Stand-in for the Facebook SDK's CrashShieldHandler (facebook-core, not on the build's path): an
 * object (or class) that threw once is flagged, and its code is skipped from then on.
 * handleThrowable takes the object first and the throwable second, as the app's code passes them.
 */
package com.facebook.internal.instrument.crashshield;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public final class CrashShieldHandler {
    private static final Set<Object> crashing = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));

    public static boolean isObjectCrashing(Object object) {
        return crashing.contains(object);
    }

    public static void handleThrowable(Object object, Throwable throwable) {
        crashing.add(object);
        throwable.printStackTrace();
    }
}
