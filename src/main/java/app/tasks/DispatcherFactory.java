package app.tasks;

import java.util.concurrent.Executor;

/**
 * Each get() builds a new Dispatcher. Providers are read in the same order as the Dispatcher
 * constructor arguments.
 */
public final class DispatcherFactory implements v8.a_2 {
    public final v8.a_2<Executor> executorProvider;
    public final v8.a_2<p3.d_2> storeProvider;
    public final v8.a_2<ProgressListener> listenerProvider;
    public final v8.a_2<q3.b_2> guardProvider;

    /**
     * Guard comes last, after the listener, unlike in RecordServiceFactory.
     */
    public DispatcherFactory(v8.a_2<Executor> executorProvider, v8.a_2<p3.d_2> storeProvider, v8.a_2<ProgressListener> listenerProvider, v8.a_2<q3.b_2> guardProvider) {
        this.executorProvider = executorProvider;
        this.storeProvider = storeProvider;
        this.listenerProvider = listenerProvider;
        this.guardProvider = guardProvider;
    }

    @Override
    public final Object get() {
        Executor executor = executorProvider.get();
        p3.d_2 store = storeProvider.get();
        ProgressListener listener = listenerProvider.get();
        q3.b_2 guard = guardProvider.get();
        return new Dispatcher(executor, store, listener, guard);
    }
}
