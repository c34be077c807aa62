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
    public final Clock primary;
    public final Clock secondary;
    public final ClientHealthMetricsStore metrics;

    public RecordService(Context context, BackendRegistry registry, EventStore store, ProgressListener listener, Executor executor, SynchronizationGuard guard, Clock primary, Clock secondary, ClientHealthMetricsStore metrics) {
        this.context = context;
        this.registry = registry;
        this.store = store;
        this.listener = listener;
        this.executor = executor;
        this.guard = guard;
        this.primary = primary;
        this.secondary = secondary;
        this.metrics = metrics;
    }
}
