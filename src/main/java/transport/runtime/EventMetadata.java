/*
 * Holds a backend name, optional extras and a priority. The builder always starts at the default
 * priority, and withPriority makes a copy with another one. Value equality lets contexts built
 * alike act as one key in maps.
 */
package transport.runtime;

import java.util.Arrays;

import app.transport.Priority;

/**
 * The transport context that createTransport builds from a destination; equal when backend,
 * extras and priority are.
 */
public final class EventMetadata extends EventMetadataBuilder {
    private final String name;
    private final byte[] extras;
    private final Priority priority;

    private EventMetadata(String name, byte[] extras, Priority priority) {
        if (name == null) {
            throw new NullPointerException("Null backendName");
        }
        this.name = name;
        // Extras may be null: Arrays.equals treats two null arrays as equal, and Arrays.hashCode
        // gives null 0.
        this.extras = extras;
        this.priority = priority;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String getBackendName() {
        return name;
    }

    @Override
    public byte[] getExtras() {
        return extras;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    @Override
    public EventMetadata withPriority(Priority priority) {
        return new EventMetadata(name, extras, priority);
    }

    @Override
    public boolean equals(Object o) {
        // Only another EventMetadata can be equal, even if a different EventMetadataBuilder
        // returns the same values.
        if (!(o instanceof EventMetadata)) {
            return false;
        }
        EventMetadata that = (EventMetadata) o;
        return name.equals(that.name) && Arrays.equals(extras, that.extras) && priority == that.priority;
    }

    @Override
    public int hashCode() {
        // Built from the same three parts that equals compares, so equal contexts hash alike.
        return (name.hashCode() * 31 + Arrays.hashCode(extras)) * 31 + priority.hashCode();
    }

    public static final class Builder {
        private String name;
        private byte[] extras;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setExtras(byte[] extras) {
            this.extras = extras;
            return this;
        }

        public EventMetadata build() {
            return new EventMetadata(name, extras, Priority.DEFAULT);
        }
    }
}
