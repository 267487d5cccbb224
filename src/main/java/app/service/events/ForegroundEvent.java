/*
 * Event with no fields that dispatches to a ServiceEventListener's onForeground; any other visitor
 * type makes the cast throw ClassCastException.
 */
package app.service.events;

import app.events.base.Event;
import app.events.visitor.EventVisitor;
import app.service.handler.ServiceEventListener;

public class ForegroundEvent extends Event {

    public ForegroundEvent() {
        super("ForegroundEvent");
    }

    @Override
    public void dispatch(EventVisitor visitor) {
        ((ServiceEventListener) visitor).onForeground(this);
    }
}
