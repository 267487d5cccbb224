/*
 * Event with no fields that dispatches to a ServiceEventListener's onSendState; any other visitor
 * type makes the cast throw ClassCastException.
 */
package app.service.events;

import app.events.base.Event;
import app.events.visitor.EventVisitor;
import app.service.handler.ServiceEventListener;

public class SendStateEvent extends Event {

    public SendStateEvent() {
        super("SendStateEvent");
    }

    @Override
    public void dispatch(EventVisitor visitor) {
        ((ServiceEventListener) visitor).onSendState(this);
    }
}
