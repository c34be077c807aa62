// Stand-in for an ads SDK internal with no public name (not served): the adapter app-open ad loader; it keeps its parts.
package app.core;

public final class AdapterAppOpenAdLoader implements AppOpenAdLoader {
    public final BareLoaderWrapper bareLoaderWrapper;
    public final ExecutorBoundLoader executorLoader;
    public final Object c;
    public final Object d;
    public final AdsExecutor executor;

    public AdapterAppOpenAdLoader(BareLoaderWrapper bareLoaderWrapper, ExecutorBoundLoader executorLoader, Object second, Object settings, AdsExecutor executor) {
        this.bareLoaderWrapper = bareLoaderWrapper;
        this.executorLoader = executorLoader;
        this.c = second;
        this.d = settings;
        this.executor = executor;
    }
}
