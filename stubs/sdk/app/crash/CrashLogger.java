/*
 * Stand-in for the Facebook SDK's CrashShieldHandler (facebook-core, not on the build's path),
 * under its merged name: an object (or class) that threw once is flagged, and its code is skipped
 * from then on.
 */
package app.crash;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public final class CrashLogger {
    private static final Set<Object> crashing = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));

    public static boolean isCrashing(Object object) {
        return crashing.contains(object);
    }

    public static void handleThrowable(Object object, Throwable throwable) {
        crashing.add(object);
        throwable.printStackTrace();
    }
}
