/*
 * No-op SocketListener; subclasses override only what they need, as CloseConnectionTask does.
 */
package calbero;

import app.request.SocketState;

public class DefaultSocketListener implements SocketListener {

    @Override
    public void onSocketStateChanged(SocketState state) {
    }

    @Override
    public void onSocketEvent(String eventName, int code) {
    }
}
