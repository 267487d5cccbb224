/*
 * Concrete Event holding code, payload and priority. It rejects null payload and priority but
 * allows a null code, and its equals and hashCode are based on all three fields.
 */
package app.transport;

final class EventImpl<T> extends Event<T> {
    private final Integer code;
    private final T payload;
    private final Priority priority;

    EventImpl(Integer code, T payload, Priority priority) {
        this.code = code;
        // A NullPointerException here means Event.ofDefault or ofHighest was called with a null
        // payload.
        if (payload == null) {
            throw new NullPointerException("Null payload");
        }
        this.payload = payload;
        if (priority == null) {
            throw new NullPointerException("Null priority");
        }
        this.priority = priority;
    }

    @Override
    public Integer getCode() {
        return code;
    }

    @Override
    public T getPayload() {
        return payload;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    public String toString() {
        return "Event{"
                + "code=" + code + ", "
                + "payload=" + payload + ", "
                + "priority=" + priority
                + "}";
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares with any Event subclass through its getters. A null code equals only another
        // null code, and payload and priority must be non-null, as the constructor ensures.
        if (o instanceof Event) {
            Event<?> that = (Event<?>) o;
            return (this.code == null ? that.getCode() == null : this.code.equals(that.getCode()))
                    && this.payload.equals(that.getPayload())
                    && this.priority.equals(that.getPriority());
        }
        return false;
    }

    /**
     * Each field is mixed in by multiplying by 1000003 and XOR-ing its hash, with int overflow
     * wrapping. A null code contributes 0, so after the first step h$ is 1000003.
     */
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (code == null) ? 0 : code.hashCode();
        h$ *= 1000003;
        h$ ^= payload.hashCode();
        h$ *= 1000003;
        h$ ^= priority.hashCode();
        return h$;
    }
}
