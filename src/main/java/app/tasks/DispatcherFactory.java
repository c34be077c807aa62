/*
 * A javax.inject Provider that builds a new Dispatcher on each get() from four injected providers:
 * executor, event store, progress listener and synchronization guard. Each get() calls every
 * provider once, so whether the parts are shared between Dispatchers depends on those providers.
 */
package app.tasks;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class DispatcherFactory implements Provider {
    public final Provider<Executor> executorProvider;
    public final Provider<EventStore> storeProvider;
    public final Provider<ProgressListener> listenerProvider;
    public final Provider<SynchronizationGuard> guardProvider;

    public DispatcherFactory(Provider<Executor> executorProvider, Provider<EventStore> storeProvider, Provider<ProgressListener> listenerProvider, Provider<SynchronizationGuard> guardProvider) {
        this.executorProvider = executorProvider;
        this.storeProvider = storeProvider;
        this.listenerProvider = listenerProvider;
        this.guardProvider = guardProvider;
    }

    @Override
    public final Object get() {
        Executor executor = executorProvider.get();
        EventStore store = storeProvider.get();
        ProgressListener listener = listenerProvider.get();
        SynchronizationGuard guard = guardProvider.get();
        return new Dispatcher(executor, store, listener, guard);
    }
}
