/*
 * Event with no fields that dispatches to a ServiceEventListener's onServiceOff; any other visitor
 * type makes the cast throw ClassCastException.
 */
package app.service.events;

import app.events.base.Event;
import app.events.visitor.EventVisitor;
import app.service.handler.ServiceEventListener;

public class ServiceOffEvent extends Event {

    public ServiceOffEvent() {
        super("ServiceOffEvent");
    }

    @Override
    public void dispatch(EventVisitor visitor) {
        ((ServiceEventListener) visitor).onServiceOff(this);
    }
}
