/*
 * Turns a map of failure counts, keyed by string, into dropped-log-event records on the service's
 * metrics store, running inside a guard critical section.
 */
package app.tasks;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.Map;
import java.util.Objects;

/**
 * Records every entry of the map as a failure with reason INVALID_PAYLOD.
 */
public final class ErrorReportTask implements SynchronizationGuard.CriticalSection {
    public final RecordService service;
    public final Map<String, Integer> failures;

    public ErrorReportTask(RecordService service, Map<String, Integer> failures) {
        this.service = service;
        this.failures = failures;
    }

    @Override
    public final Object execute() {
        // Fails fast on a null service before any entry is recorded. An empty map records nothing,
        // and {"k"=3} records one drop of count 3 for "k".
        Objects.requireNonNull(service);
        for (Map.Entry<String, Integer> entry : failures.entrySet()) {
            service.metrics.recordLogEventDropped(entry.getValue(), LogEventDropped.Reason.INVALID_PAYLOD, entry.getKey());
        }
        return null;
    }
}
