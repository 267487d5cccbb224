/*
 * On the given executor, asks the job scheduler to plan the first attempt for each context the
 * event store holds; a context already due later keeps its time.
 */
package storage;

import java.util.concurrent.Executor;

import transport.runtime.EventMetadataBuilder;

/**
 * Schedules the upload of the events stored before the runtime started.
 */
public class RuntimeComponent {
    private final Executor executor;
    private final EventStore eventStore;
    private final store.EventStore jobScheduler;

    public RuntimeComponent(Executor executor, EventStore eventStore, store.EventStore jobScheduler) {
        this.executor = executor;
        this.eventStore = eventStore;
        this.jobScheduler = jobScheduler;
    }

    public void ensureScheduled() {
        executor.execute(() -> {
            for (EventMetadataBuilder context : eventStore.getContexts()) {
                // Attempt 1 puts the run one configured delay after now.
                jobScheduler.schedule(context, 1);
            }
        });
    }
}
