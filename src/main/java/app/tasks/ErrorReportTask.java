package app.tasks;

import java.util.Map;
import java.util.Objects;

/**
 * Records every entry of the map as a failure with reason INVALID_PAYLOD.
 */
public final class ErrorReportTask implements q3.b_2.a_2 {
    public final RecordService service;
    public final Map<String, Integer> failures;

    public ErrorReportTask(RecordService service, Map<String, Integer> failures) {
        this.service = service;
        this.failures = failures;
    }

    @Override
    public final Object b() {
        final RecordService service = this.service;
        final Map<String, Integer> failures = this.failures;
        // Fails with NullPointerException before any entry is recorded if service is unset.
        Objects.requireNonNull(service);
        // Each value is passed first and its key third. An empty map records nothing.
        for (Map.Entry<String, Integer> entry : failures.entrySet()) {
            service.metrics.m(entry.getValue(), l3.c_2.a_2.INVALID_PAYLOD, entry.getKey());
        }
        return null;
    }
}
