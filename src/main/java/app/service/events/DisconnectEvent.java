/*
 * Event with no fields that dispatches to a ServiceEventListener's onDisconnect; any other visitor
 * type makes the cast throw ClassCastException.
 */
package app.service.events;

import app.events.base.Event;
import app.events.visitor.EventVisitor;
import app.service.handler.ServiceEventListener;

public class DisconnectEvent extends Event {

    public DisconnectEvent() {
        super("DisconnectEvent");
    }

    @Override
    public void dispatch(EventVisitor visitor) {
        ((ServiceEventListener) visitor).onDisconnect(this);
    }
}
