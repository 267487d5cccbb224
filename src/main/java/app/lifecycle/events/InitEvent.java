/*
 * Event carrying a Session that dispatches itself to onInit; the visitor must be an EventHandler,
 * or the cast throws ClassCastException.
 */
package app.lifecycle.events;

import app.events.base.Event;
import app.events.base.Session;
import app.events.handler.EventHandler;
import app.events.visitor.EventVisitor;

public class InitEvent extends Event {

    private Session session;

    public InitEvent(Session session) {
        super("InitEvent");
        this.session = session;
    }

    @Override
    public void dispatch(EventVisitor visitor) {
        ((EventHandler) visitor).onInit(this);
    }

    public Session getSession() {
        return session;
    }
}
