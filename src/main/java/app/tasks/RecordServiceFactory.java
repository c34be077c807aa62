package app.tasks;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Each get() pulls from every provider and builds a new RecordService. Nothing is cached here.
 */
public final class RecordServiceFactory implements v8.a_2 {
    public final v8.a_2<Context> contextProvider;
    public final v8.a_2<i3.e_2> registryProvider;
    public final v8.a_2<p3.d_2> storeProvider;
    public final v8.a_2<ProgressListener> listenerProvider;
    public final v8.a_2<Executor> executorProvider;
    public final v8.a_2<q3.b_2> guardProvider;
    public final v8.a_2<r3.a_2> primaryProvider;
    public final v8.a_2<r3.a_2> secondaryProvider;
    public final v8.a_2<p3.c_2> metricsProvider;

    public RecordServiceFactory(v8.a_2 contextProvider, v8.a_2 registryProvider, v8.a_2 storeProvider, v8.a_2 listenerProvider, v8.a_2 executorProvider, v8.a_2 guardProvider, v8.a_2 metricsProvider) {
        // Primary and secondary are fixed to these instances rather than taken from the caller.
        // Only seven providers are passed in.
        r3.b_2 primary = r3.b_2.a_2.a;
        r3.c_2 secondary = r3.c_2.a_2.a;
        this.contextProvider = contextProvider;
        this.registryProvider = registryProvider;
        this.storeProvider = storeProvider;
        this.listenerProvider = listenerProvider;
        this.executorProvider = executorProvider;
        this.guardProvider = guardProvider;
        this.primaryProvider = primary;
        this.secondaryProvider = secondary;
        this.metricsProvider = metricsProvider;
    }

    @Override
    public final Object get() {
        Context context = contextProvider.get();
        i3.e_2 registry = registryProvider.get();
        p3.d_2 store = storeProvider.get();
        ProgressListener listener = listenerProvider.get();
        Executor executor = executorProvider.get();
        q3.b_2 guard = guardProvider.get();
        r3.a_2 primary = primaryProvider.get();
        r3.a_2 secondary = secondaryProvider.get();
        p3.c_2 metrics = metricsProvider.get();
        // Argument order must match the RecordService constructor. Metrics comes last, after the
        // two fixed providers.
        return new RecordService(context, registry, store, listener, executor, guard, primary, secondary, metrics);
    }
}
