/*
 * Event with no fields that dispatches to a ServiceEventListener's onNetworkAvailable; any other
 * visitor type makes the cast throw ClassCastException.
 */
package app.service.events;

import app.events.base.Event;
import app.events.visitor.EventVisitor;
import app.service.handler.ServiceEventListener;

public class NetworkAvailableEvent extends Event {

    public NetworkAvailableEvent() {
        super("NetworkAvailableEvent");
    }

    @Override
    public void dispatch(EventVisitor visitor) {
        ((ServiceEventListener) visitor).onNetworkAvailable(this);
    }
}
