// Stand-in for an ads SDK internal with no public name (not served): a loader run on an executor; it keeps both.
package app.core;

public final class ExecutorBoundLoader {
    public final Object loader;
    public final AdsExecutor executor;

    public ExecutorBoundLoader(Object loader, AdsExecutor executor) {
        this.loader = loader;
        this.executor = executor;
    }
}
