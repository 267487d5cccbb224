/*
 * Event carrying a payload, a priority and an optional integer code.
 */
package app.transport;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class Event<T> {

    public abstract Integer getCode();

    public abstract T getPayload();

    public abstract Priority getPriority();

    /**
     * Both factories leave the code null. They differ only in priority, DEFAULT or HIGHEST, and
     * EventImpl rejects a null payload.
     */
    public static <T> Event<T> ofDefault(T payload) {
        return new EventImpl<>(null, payload, Priority.DEFAULT);
    }

    public static <T> Event<T> ofHighest(T payload) {
        return new EventImpl<>(null, payload, Priority.HIGHEST);
    }
}
