/*
 * The constructor only copies its nine arguments into public final fields. Each service is
 * therefore fixed for the object's life, and is shared with every reader of the fields.
 */
package app.tasks;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;

import java.util.concurrent.Executor;

/**
 * Holds the services a record run uses; ErrorReportTask records its failures in metrics. Built by
 * RecordServiceFactory, in the order of its providers.
 */
public final class RecordService {
    public final Context context;
    public final BackendRegistry registry;
    public final EventStore store;
    public final ProgressListener listener;
    public final Executor executor;
    public final SynchronizationGuard guard;
    /**
     * eventClock and uptimeClock share the Clock type, so the compiler cannot catch them being
     * swapped.
     */
    public final Clock eventClock;
    public final Clock uptimeClock;
    public final ClientHealthMetricsStore metrics;

    /**
     * Arguments are taken by position: eventClock is the seventh and uptimeClock the eighth.
     */
    public RecordService(Context context, BackendRegistry registry, EventStore store, ProgressListener listener, Executor executor, SynchronizationGuard guard, Clock eventClock, Clock uptimeClock, ClientHealthMetricsStore metrics) {
        this.context = context;
        this.registry = registry;
        this.store = store;
        this.listener = listener;
        this.executor = executor;
        this.guard = guard;
        this.eventClock = eventClock;
        this.uptimeClock = uptimeClock;
        this.metrics = metrics;
    }
}
