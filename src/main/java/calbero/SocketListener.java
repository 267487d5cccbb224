/*
 * Receives socket state changes and named socket events with an integer code.
 */
package calbero;

import app.request.SocketState;

public interface SocketListener {

    public void onSocketStateChanged(SocketState state);

    public void onSocketEvent(String eventName, int code);
}
