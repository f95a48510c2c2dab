/*
 * Stand-in for Google datatransport's SQLiteEventStore (transport-runtime, not on the build's
 * path), under its merged name: Function = its cursor-reading function type, KeyValue = an event's
 * metadata entry (name, value).
 */
package store;

public final class SqlStore {
    public interface Function {
        Object apply(Object input);
    }

    public static final class KeyValue {
        public final String key;
        public final String value;

        public KeyValue(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
