package transport.runtime;

import app.transport.FailureCallback;

/**
 * Takes the send requests of the senders that a runtime creates.
 */
public interface TransportApi {
    void send(SendRequest sendRequest, FailureCallback callback);
}
