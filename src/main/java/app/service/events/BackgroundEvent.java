/*
 * Event with no fields that dispatches to a ServiceEventListener's onBackground; any other visitor
 * type makes the cast throw ClassCastException.
 */
package app.service.events;

import app.events.base.Event;
import app.events.visitor.EventVisitor;
import app.service.handler.ServiceEventListener;

public class BackgroundEvent extends Event {

    public BackgroundEvent() {
        super("BackgroundEvent");
    }

    @Override
    public void dispatch(EventVisitor visitor) {
        ((ServiceEventListener) visitor).onBackground(this);
    }
}
