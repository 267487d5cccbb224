/*
 * Event with no fields that dispatches to a ServiceEventListener's onServiceOn; any other visitor
 * type makes the cast throw ClassCastException.
 */
package app.service.events;

import app.events.base.Event;
import app.events.visitor.EventVisitor;
import app.service.handler.ServiceEventListener;

public class ServiceOnEvent extends Event {

    public ServiceOnEvent() {
        super("ServiceOnEvent");
    }

    @Override
    public void dispatch(EventVisitor visitor) {
        ((ServiceEventListener) visitor).onServiceOn(this);
    }
}
