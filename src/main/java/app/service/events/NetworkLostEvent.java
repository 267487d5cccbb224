/*
 * Event with no fields that dispatches to a ServiceEventListener's onNetworkLost; any other
 * visitor type makes the cast throw ClassCastException.
 */
package app.service.events;

import app.events.base.Event;
import app.events.visitor.EventVisitor;
import app.service.handler.ServiceEventListener;

public class NetworkLostEvent extends Event {

    public NetworkLostEvent() {
        super("NetworkLostEvent");
    }

    @Override
    public void dispatch(EventVisitor visitor) {
        ((ServiceEventListener) visitor).onNetworkLost(this);
    }
}
