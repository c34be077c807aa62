// Stand-in for an ads SDK internal with no public name (not served): the SDK's service registry; g.c() gives the shared ad-loading state.
package app.core;

public final class AdsServiceRegistry {
    public static final AdsServiceRegistry B = new AdsServiceRegistry();

    public final Shared g = new Shared();

    public static final class Shared {
        private final AdLoadingState state = new AdLoadingState();

        public final Object c() {
            return this.state;
        }
    }
}
