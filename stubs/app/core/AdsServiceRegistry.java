// Stand-in for an ads SDK internal with no public name (not served): the SDK's service registry; loadingState.get() gives the shared ad-loading state.
package app.core;

public final class AdsServiceRegistry {
    public static final AdsServiceRegistry INSTANCE = new AdsServiceRegistry();

    public final Shared loadingState = new Shared();

    public static final class Shared {
        private final AdLoadingState state = new AdLoadingState();

        public final Object get() {
            return this.state;
        }
    }
}
