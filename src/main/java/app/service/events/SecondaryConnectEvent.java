/*
 * Event with no fields that dispatches to a ServiceEventListener's onSecondaryConnect; any other
 * visitor type makes the cast throw ClassCastException.
 */
package app.service.events;

import app.events.base.Event;
import app.events.visitor.EventVisitor;
import app.service.handler.ServiceEventListener;

public class SecondaryConnectEvent extends Event {

    public SecondaryConnectEvent() {
        super("SecondaryConnectEvent");
    }

    @Override
    public void dispatch(EventVisitor visitor) {
        ((ServiceEventListener) visitor).onSecondaryConnect(this);
    }
}
