package app.tasks;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;

/**
 * Holds what a {@link DispatchTask} needs: the store whose pending items are reported, the
 * listener they are reported to and the guard the report runs under. Built by DispatcherFactory.
 */
public final class Dispatcher {
    public final Executor executor;
    public final EventStore store;
    public final ProgressListener listener;
    public final SynchronizationGuard guard;

    public Dispatcher(Executor executor, EventStore store, ProgressListener listener, SynchronizationGuard guard) {
        this.executor = executor;
        this.store = store;
        this.listener = listener;
        this.guard = guard;
    }
}
