package transport.runtime;

import app.transport.Priority;

/**
 * The transport context of an event: the backend it goes to, its extras and its priority.
 */
public abstract class EventMetadataBuilder {
    public abstract String getBackendName();

    public abstract byte[] getExtras();

    public abstract Priority getPriority();

    public abstract EventMetadataBuilder withPriority(Priority priority);
}
