/*
 * Tests two factories and the tasks built on what they produce, with calls recording the order of
 * events. The executor runs work inline and the guard records itself before running its section
 * directly, so every sequence is synchronous and repeatable. Stores are reflection proxies that
 * log each method called, so the test sees which store methods run and in what order.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.UptimeClock;
import com.google.android.datatransport.runtime.time.WallTimeClock;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import org.junit.Test;

public class DispatchTaskTest {
    private final List<String> calls = new ArrayList<>();
    private final Executor executor = Runnable::run;
    private final SynchronizationGuard guard = new SynchronizationGuard() {
        @Override
        public <T> T runCriticalSection(CriticalSection<T> section) {
            calls.add("guard");
            return section.execute();
        }
    };
    private final ProgressListener listener = new ProgressListener() {
        @Override
        public void onFinished(TransportContext task, int attempts, boolean success) {
            calls.add("finished");
        }

        @Override
        public void onStarted(TransportContext task, int attempts) {
            calls.add(task.getBackendName() + " " + attempts);
        }
    };

    /**
     * Builds a proxy for one interface that routes every method to handler; type.cast checks the
     * result's type.
     */
    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler));
    }

    private static TransportContext context(String backend) {
        return TransportContext.builder().setBackendName(backend).build();
    }

    @Test
    public void factoryBuildsADispatcherWhoseTaskReportsEachPendingItemOnce() {
        // Answers any store method with the same two contexts, a and b.
        EventStore store = proxy(EventStore.class, (p, method, args) -> {
            calls.add(method.getName());
            return List.of(context("a"), context("b"));
        });
        DispatcherFactory factory = new DispatcherFactory(() -> executor, () -> store, () -> listener, () -> guard);
        Dispatcher dispatcher = (Dispatcher) factory.get();
        // Each get builds a new dispatcher, yet it holds the very store the supplier gave.
        assertNotSame(dispatcher, factory.get());
        assertSame(store, dispatcher.store);

        new DispatchTask(dispatcher).run();
        // The guard comes first, the store read runs inside it, then onStarted fires once per
        // context with attempt 1; run never reaches onFinished here.
        assertEquals(List.of("guard", "loadActiveContexts", "a 1", "b 1"), calls);
    }

    @Test
    public void errorReportRecordsEachFailureOfTheBuiltServiceAsInvalidPayload() {
        // Logs the first three arguments of any call, here the count, reason and key of a dropped
        // event.
        ClientHealthMetricsStore metrics = proxy(ClientHealthMetricsStore.class, (p, method, args) -> {
            calls.add(method.getName() + " " + args[0] + " " + args[1] + " " + args[2]);
            return null;
        });
        RecordService service = (RecordService) new RecordServiceFactory(() -> null, () -> null, () -> null,
                () -> listener, () -> executor, () -> guard, () -> metrics).get();
        assertTrue(service.eventClock instanceof WallTimeClock);
        assertTrue(service.uptimeClock instanceof UptimeClock);
        assertSame(guard, service.guard);
        Map<String, Integer> failures = new LinkedHashMap<>();
        failures.put("x", 3);
        failures.put("y", 1);

        // Each map entry becomes one dropped-event record with its count first; LinkedHashMap
        // keeps x before y.
        service.guard.runCriticalSection(new ErrorReportTask(service, failures));
        assertEquals(List.of("guard", "recordLogEventDropped 3 INVALID_PAYLOD x",
                "recordLogEventDropped 1 INVALID_PAYLOD y"), calls);
        try {
            // A null service fails with NullPointerException before anything is recorded, so calls
            // keeps its three entries.
            new ErrorReportTask(null, failures).execute();
            fail();
        } catch (NullPointerException expected) {
            assertEquals(3, calls.size());
        }
    }
}
