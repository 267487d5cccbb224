/*
 * Creates the EventStore for the upload schedule from the Config that ConfigModule builds and a
 * clock.
 */
package app.transport.scheduling;

import android.content.Context;

import store.Config;
import store.EventStore;
import time.Clock;
import upload.Uploader;

/**
 * Builds the scheduler of the stored events' uploads.
 */
final class EventStoreModule {
    private EventStoreModule() {
    }

    static EventStore createEventStore(Context context, Uploader guard, Config config, Clock clock) {
        return new EventStore(config, clock);
    }
}
