/*
 * A javax.inject Provider that builds a new RecordService on each get() from seven injected
 * providers and two clock providers created in the constructor.
 */
package app.tasks;

import android.content.Context;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory;
import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory;

public final class RecordServiceFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<BackendRegistry> registryProvider;
    public final Provider<EventStore> storeProvider;
    public final Provider<ProgressListener> listenerProvider;
    public final Provider<Executor> executorProvider;
    public final Provider<SynchronizationGuard> guardProvider;
    public final Provider<Clock> eventClockProvider;
    public final Provider<Clock> uptimeClockProvider;
    public final Provider<ClientHealthMetricsStore> metricsProvider;

    /**
     * The raw Provider parameters are assigned to typed fields without any check, so a provider of
     * the wrong type surfaces as ClassCastException only inside get().
     */
    public RecordServiceFactory(Provider contextProvider, Provider registryProvider, Provider storeProvider, Provider listenerProvider, Provider executorProvider, Provider guardProvider, Provider metricsProvider) {
        // The event and uptime clocks are fixed to these instances rather than taken from the caller.
        // Only seven providers are passed in.
        TimeModule_EventClockFactory eventClock = TimeModule_EventClockFactory.create();
        TimeModule_UptimeClockFactory uptimeClock = TimeModule_UptimeClockFactory.create();
        this.contextProvider = contextProvider;
        this.registryProvider = registryProvider;
        this.storeProvider = storeProvider;
        this.listenerProvider = listenerProvider;
        this.executorProvider = executorProvider;
        this.guardProvider = guardProvider;
        this.eventClockProvider = eventClock;
        this.uptimeClockProvider = uptimeClock;
        this.metricsProvider = metricsProvider;
    }

    @Override
    public final Object get() {
        // Each get() queries every provider once, so whether the parts are shared between services
        // depends on the providers themselves.
        Context context = contextProvider.get();
        BackendRegistry registry = registryProvider.get();
        EventStore store = storeProvider.get();
        ProgressListener listener = listenerProvider.get();
        Executor executor = executorProvider.get();
        SynchronizationGuard guard = guardProvider.get();
        Clock eventClock = eventClockProvider.get();
        Clock uptimeClock = uptimeClockProvider.get();
        ClientHealthMetricsStore metrics = metricsProvider.get();
        // Both clocks have type Clock, so swapping their argument positions would still compile;
        // the event clock must stay before the uptime clock.
        return new RecordService(context, registry, store, listener, executor, guard, eventClock, uptimeClock, metrics);
    }
}
