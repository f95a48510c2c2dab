/*
 * Stand-in for Google datatransport's SQLiteEventStore (transport-runtime, not on the build's
 * path): Function = its cursor-reading function type, Metadata = an event's metadata entry
 * (name, value).
 */
package com.google.android.datatransport.runtime.scheduling.persistence;

public final class SQLiteEventStore {
    public interface Function {
        Object apply(Object input);
    }

    public static final class Metadata {
        public final String key;
        public final String value;

        public Metadata(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
