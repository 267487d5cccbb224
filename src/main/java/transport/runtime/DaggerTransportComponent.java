/*
 * Wires the transport runtime by hand: clocks, a single daemon worker thread, the in-memory event
 * store and the scheduling pieces. The same event store is the uploader of the scheduler and job
 * scheduler, is passed to the runtime, is the store the runtime component reads contexts from, and
 * is getUploader's result, so all of them see one set of events. The config, job scheduler,
 * scheduler and runtime are each made once, lazily, on first get.
 */
package transport.runtime;

import android.content.Context;
import android.os.SystemClock;

import java.util.Collections;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Provider;

import app.core.exec.ExecutorBridge;
import dagger.internal.DoubleCheck;
import app.transport.scheduling.ConfigModuleFactory;
import app.transport.scheduling.DefaultSchedulerFactory;
import app.transport.scheduling.EventStoreFactory;
import app.transport.scheduling.Scheduler;
import backend.TransportRegistry;
import storage.EventStore;
import storage.RuntimeComponent;
import store.Config;
import time.Clock;
import upload.Uploader;

/**
 * The transport runtime's component, written by hand in the form of a generated one: one event
 * store, one scheduler and one runtime for the application context. No backend is registered in
 * this app.
 */
final class DaggerTransportComponent extends TransportRuntimeComponent {
    private final EventStore eventStore = new EventStore();
    private final Provider<TransportRuntime> transportRuntimeProvider;

    private DaggerTransportComponent(Context context) {
        Clock wallClock = System::currentTimeMillis;
        Clock uptimeClock = SystemClock::elapsedRealtime;
        // One daemon thread, so queued work runs in order and doesn't hold the process open at
        // exit.
        Executor executor = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "transport-runtime");
            thread.setDaemon(true);
            return thread;
        });
        // Runs each task at once on the calling thread, one at a time since submit is
        // synchronized.
        ExecutorBridge runner = new ExecutorBridge() {
            @Override
            public synchronized <T> T submit(Task<T> task) {
                return task.execute();
            }
        };
        Provider<Clock> wallClockProvider = () -> wallClock;
        Provider<Uploader> uploaderProvider = () -> eventStore;
        Provider<Config> configProvider = singleton(ConfigModuleFactory.create(wallClockProvider));
        Provider<store.EventStore> jobSchedulerProvider = singleton(EventStoreFactory.create(() -> context, uploaderProvider, configProvider, wallClockProvider));
        TransportRegistry registry = new TransportRegistry(Collections.emptyMap());
        Provider<Scheduler> schedulerProvider = singleton(DefaultSchedulerFactory.create(() -> executor, () -> registry, jobSchedulerProvider, uploaderProvider, () -> runner));
        // Not wrapped in singleton, so each get makes a new RuntimeComponent around the one job
        // scheduler.
        Provider<RuntimeComponent> runtimeComponentProvider = () -> new RuntimeComponent(executor, eventStore, jobSchedulerProvider.get());
        transportRuntimeProvider = singleton(TransportRuntimeFactory.create(wallClockProvider, () -> uptimeClock, schedulerProvider, () -> eventStore, runtimeComponentProvider));
    }

    static Builder builder() {
        return new Builder();
    }

    @Override
    TransportRuntime getTransportRuntime() {
        return transportRuntimeProvider.get();
    }

    @Override
    Uploader getUploader() {
        return eventStore;
    }

    /**
     * The method reference turns a provider of a subtype into a Provider<T>. DoubleCheck then
     * calls it at most once and hands every later caller that same instance.
     */
    private static <T> Provider<T> singleton(Provider<? extends T> provider) {
        Provider<T> delegate = provider::get;
        return DoubleCheck.provider(delegate);
    }

    static final class Builder implements TransportRuntimeComponent.Builder {
        private Context context;

        @Override
        public Builder setApplicationContext(Context context) {
            this.context = context;
            return this;
        }

        @Override
        public TransportRuntimeComponent build() {
            // build() needs the application context set first, because the constructor's providers
            // capture it.
            if (context == null) {
                throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
            }
            return new DaggerTransportComponent(context);
        }
    }
}
