// Stand-in for transport-runtime's SQLiteEventStore internals that have no public name (its cursor
// function and metadata entry are private there): only what ActionResultHandler calls.
package app.core;

public final class EventStoreInternals {
    private EventStoreInternals() {
    }

    // A function applied to a query's cursor.
    public interface CursorFunction {
        Object apply(Object obj);
    }

    // One metadata entry of an event: a key and its value.
    public static final class MetadataEntry {
        public final String key;
        public final String value;

        public MetadataEntry(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
