/*
 * Sends events, either without feedback or reporting failure to a callback.
 */
package app.transport;

public interface Sender<T> {
    void send(Event<T> event);

    void sendWithFailure(Event<T> event, FailureCallback failureCallback);
}
