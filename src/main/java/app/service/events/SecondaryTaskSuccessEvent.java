/*
 * Event carrying a result string that dispatches to a ServiceEventListener's
 * onSecondaryTaskSuccess; the result is stored as given, so it may be null.
 */
package app.service.events;

import app.events.base.Event;
import app.events.visitor.EventVisitor;
import app.service.handler.ServiceEventListener;

public class SecondaryTaskSuccessEvent extends Event {

    private String result;

    public SecondaryTaskSuccessEvent(String result) {
        super("SecondaryTaskSuccessEvent");
        this.result = result;
    }

    @Override
    public void dispatch(EventVisitor visitor) {
        ((ServiceEventListener) visitor).onSecondaryTaskSuccess(this);
    }

    public String getResult() {
        return this.result;
    }
}
