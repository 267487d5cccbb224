package transport.runtime;

/**
 * The destination that TransportRuntime.createTransport makes senders for: a backend name and its
 * extras.
 */
public interface Event {
    String getName();

    byte[] getExtras();
}
