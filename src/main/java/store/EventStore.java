package store;

import java.util.HashMap;
import java.util.Map;

import time.Clock;
import transport.runtime.EventMetadataBuilder;

/**
 * Schedules the upload of a transport context's stored events: each context is due at the time
 * the config gives for its attempt.
 */
public class EventStore {
    private final Config config;
    private final Clock clock;
    private final Map<EventMetadataBuilder, Long> due = new HashMap<>();

    public EventStore(Config config, Clock clock) {
        this.config = config;
        this.clock = clock;
    }

    public synchronized void schedule(EventMetadataBuilder eventContext, int attempt) {
        // a context still waiting for its run keeps its time
        Long at = due.get(eventContext);
        if (at == null || at < clock.getTime()) {
            due.put(eventContext, config.getNextRunTime(attempt));
        }
    }
}
