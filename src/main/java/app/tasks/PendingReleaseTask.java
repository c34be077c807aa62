package app.tasks;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/**
 * Reports every item returned by the dispatcher's store to its listener with attempt count 1.
 */
public final class PendingReleaseTask implements SynchronizationGuard.CriticalSection {
    public final Dispatcher owner;

    public PendingReleaseTask(Dispatcher owner) {
        this.owner = owner;
    }

    @Override
    public final Object execute() {
        // loadActiveContexts() is called once per run. An empty result makes no listener calls.
        for (TransportContext item : owner.store.loadActiveContexts()) {
            owner.listener.onStarted(item, 1);
        }
        return null;
    }
}
