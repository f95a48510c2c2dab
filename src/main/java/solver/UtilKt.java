/*
 * Small helpers that join two strings into a StringBuilder and read a Boolean that must not be
 * null.
 */
package solver;

import lookup.Lookup;
import kotlin.jvm.internal.Intrinsics;

public final class UtilKt {
    public static StringBuilder concatToBuilder(String input, String other) {
        return new StringBuilder().append(input).append(other);
    }

    public static boolean getNonNullBoolean(Lookup.BooleanReader reader, int key, String tag) {
        Boolean value = reader.getBoolean(key);
        // Fails with tag as the expression name when the reader yields null, so the unboxing on
        // return never meets null.
        Intrinsics.checkNotNullExpressionValue(value, tag);
        return value;
    }
}
