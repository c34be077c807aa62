// Stand-in for an ads SDK internal with no public name (not served): the holder of the SDK's shared executor.
package app.core;

public final class AdsExecutors {
    public static final AdsExecutor SHARED = new AdsExecutor();

    private AdsExecutors() {
    }
}
