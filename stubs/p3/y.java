// Stand-in for transport-runtime's SQLiteEventStore internals that have no public name (its cursor
// function and metadata entry are private there): only what ActionResultHandler calls.
package p3;

public final class y {
    private y() {
    }

    // A function applied to a query's cursor.
    public interface a_2 {
        Object a(Object obj);
    }

    // One metadata entry of an event: a key and its value.
    public static final class b_2 {
        public final String a;
        public final String b;

        public b_2(String key, String value) {
            this.a = key;
            this.b = value;
        }
    }
}
