// Stand-in for an ads SDK internal with no public name (not served): the adapter app-open ad loader; it keeps its parts.
package app.core;

public final class AdapterAppOpenAdLoader implements AppOpenAdLoader {
    public final BareLoaderWrapper a;
    public final ExecutorBoundLoader b;
    public final Object c;
    public final Object d;
    public final AdsExecutor e;

    public AdapterAppOpenAdLoader(BareLoaderWrapper original, ExecutorBoundLoader storage, Object second, Object settings, AdsExecutor executor) {
        this.a = original;
        this.b = storage;
        this.c = second;
        this.d = settings;
        this.e = executor;
    }
}
