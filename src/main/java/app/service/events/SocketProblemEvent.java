/*
 * Event with no fields that dispatches to a ServiceEventListener's onSocketProblem; any other
 * visitor type makes the cast throw ClassCastException.
 */
package app.service.events;

import app.events.base.Event;
import app.events.visitor.EventVisitor;
import app.service.handler.ServiceEventListener;

public class SocketProblemEvent extends Event {

    public SocketProblemEvent() {
        super("SocketProblemEvent");
    }

    @Override
    public void dispatch(EventVisitor visitor) {
        ((ServiceEventListener) visitor).onSocketProblem(this);
    }
}
