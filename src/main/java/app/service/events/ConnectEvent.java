/*
 * Connect event dispatched to a ServiceEventListener's onConnect, with a flag telling a reconnect
 * apart from a first connect.
 */
package app.service.events;

import app.events.base.Event;
import app.events.visitor.EventVisitor;
import app.service.handler.ServiceEventListener;

public class ConnectEvent extends Event {

    private boolean reconnect = false;

    public ConnectEvent() {
        super("ConnectEvent");
    }

    @Override
    public void dispatch(EventVisitor visitor) {
        ((ServiceEventListener) visitor).onConnect(this);
    }

    public boolean getReconnect() {
        return this.reconnect;
    }

    /**
     * Chains to the no-argument constructor to set the event name, then replaces the default false
     * flag.
     */
    public ConnectEvent(boolean reconnect) {
        this();
        this.reconnect = reconnect;
    }
}
