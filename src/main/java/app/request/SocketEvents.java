/*
 * Callbacks from a socket connection to its owner: request errors, state changes and incoming
 * text.
 */
package app.request;

public interface SocketEvents {
    void onRequestError(String message, int code);

    void onStateChanged(SocketState newState);

    void onMessage(String text);
}
