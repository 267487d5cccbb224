package app.request;

import model.consumer.SocketConfig;

/**
 * connection wrapper for web socket
 */
public interface SocketConnection {

    /**
     * SocketHandler makes these calls from tasks posted to its send queue.
     */
    void connect(SocketConfig config);

    void disconnect();

    void send(String message);
}
