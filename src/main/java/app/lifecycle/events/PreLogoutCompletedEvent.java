/*
 * Event with no fields that dispatches to an EventHandler's onPreLogoutCompleted; a visitor of any
 * other type makes the cast throw ClassCastException.
 */
package app.lifecycle.events;

import app.events.base.Event;
import app.events.handler.EventHandler;
import app.events.visitor.EventVisitor;

public class PreLogoutCompletedEvent extends Event {

    public PreLogoutCompletedEvent() {
        super("PreLogoutCompletedEvent");
    }

    @Override
    public void dispatch(EventVisitor visitor) {
        ((EventHandler) visitor).onPreLogoutCompleted(this);
    }
}
