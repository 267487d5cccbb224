/*
 * Shutdown event carrying the Service it concerns, dispatched to a ServiceEventListener's
 * onShutDown; the service is returned exactly as it was given.
 */
package app.service.events;

import app.events.base.Event;
import app.events.visitor.EventVisitor;
import app.service.handler.ServiceEventListener;
import app.service.model.Service;

public class ShutDownEvent extends Event {

    private Service service;

    public ShutDownEvent(Service service) {
        super("ShutDownEvent");
        this.service = service;
    }

    @Override
    public void dispatch(EventVisitor visitor) {
        ((ServiceEventListener) visitor).onShutDown(this);
    }

    public Service getService() {
        return service;
    }
}
