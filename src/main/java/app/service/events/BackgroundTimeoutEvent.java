/*
 * Event with no fields that dispatches to a ServiceEventListener's onBackgroundTimeout; any other
 * visitor type makes the cast throw ClassCastException.
 */
package app.service.events;

import app.events.base.Event;
import app.events.visitor.EventVisitor;
import app.service.handler.ServiceEventListener;

public class BackgroundTimeoutEvent extends Event {

    public BackgroundTimeoutEvent() {
        super("BackgroundTimeoutEvent");
    }

    @Override
    public void dispatch(EventVisitor visitor) {
        ((ServiceEventListener) visitor).onBackgroundTimeout(this);
    }
}
