package app.request;

/**
 * SocketManager.getState also returns INIT for URLs without a handler.
 */
public enum SocketState {
    INIT,           // not yet in use. init state
    CONNECTING,     // create connection process started
    OPEN,           // Connection is open
    CLOSING,        // Close connection was called
    CLOSED,         // The connection is closed
    ERROR,          // Error happen
}
