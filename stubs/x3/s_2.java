// Stand-in for an ads SDK internal with no public name (not served): the SDK's service registry; g.c() gives the shared ad-loading state.
package x3;

import a4.k1_2;

public final class s_2 {
    public static final s_2 B = new s_2();

    public final Shared g = new Shared();

    public static final class Shared {
        private final k1_2 state = new k1_2();

        public final Object c() {
            return this.state;
        }
    }
}
