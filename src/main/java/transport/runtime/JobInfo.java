/*
 * Holds one scheduled event's data: two clock readings, a transport name, an encoded payload and
 * an optional code. The nested Builder collects them through chained setters. Only build() calls
 * the private constructor, and build() refuses a missing transport name or payload. Unset clock
 * readings stay zero and an unset code stays null. The constructor copies the builder's fields, so
 * setter calls made after build() do not change an instance already built.
 */
package transport.runtime;

/**
 * One event as the scheduler takes it: its clock readings, transport name, encoded payload and
 * code.
 */
public final class JobInfo {
    private final long eventTime;
    private final long uptime;
    private final String transportName;
    private final EncodedPayload payload;
    /**
     * Boxed, so null stands for "no code"; build() accepts a missing code.
     */
    private final Integer code;

    /**
     * Reached only through build(), which has already checked the two required fields.
     */
    private JobInfo(Builder builder) {
        this.eventTime = builder.eventTime;
        this.uptime = builder.uptime;
        this.transportName = builder.transportName;
        this.payload = builder.payload;
        this.code = builder.code;
    }

    public static Builder builder() {
        return new Builder();
    }

    public long getEventTime() {
        return eventTime;
    }

    public long getUptime() {
        return uptime;
    }

    public String getTransportName() {
        return transportName;
    }

    public EncodedPayload getPayload() {
        return payload;
    }

    public Integer getCode() {
        return code;
    }

    public static final class Builder {
        private long eventTime;
        private long uptime;
        private String transportName;
        private EncodedPayload payload;
        private Integer code;

        public Builder setEventTime(long eventTime) {
            this.eventTime = eventTime;
            return this;
        }

        public Builder setUptime(long uptime) {
            this.uptime = uptime;
            return this;
        }

        public Builder setTransportName(String transportName) {
            this.transportName = transportName;
            return this;
        }

        public Builder setPayload(EncodedPayload payload) {
            this.payload = payload;
            return this;
        }

        public Builder setCode(Integer code) {
            this.code = code;
            return this;
        }

        /**
         * Can be called again after more setter calls; each call returns a new JobInfo from the
         * builder's current fields.
         */
        public JobInfo build() {
            // The clock readings have no such check: a builder that never had them set builds an
            // event with both at zero.
            if (transportName == null || payload == null) {
                throw new IllegalStateException("Missing required properties: transportName, payload");
            }
            return new JobInfo(this);
        }
    }
}
