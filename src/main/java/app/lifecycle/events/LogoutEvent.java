/*
 * Logout event carrying session details and dispatched to an EventHandler's onLogout. Handlers can
 * record the outcome through the logged-out flag and attach an InitEvent.
 */
package app.lifecycle.events;

import app.events.base.Event;
import app.events.base.SessionDetails;
import app.events.handler.EventHandler;
import app.events.visitor.EventVisitor;

public class LogoutEvent extends Event {
    /**
     * False until setLoggedOut is called.
     */
    private boolean loggedOut;
    /**
     * Stays null until setInitEvent is called.
     */
    private InitEvent initEvent = null;
    private SessionDetails session;

    public LogoutEvent(SessionDetails session) {
        super("LogoutEvent");
        this.session = session;
    }

    @Override
    public void dispatch(EventVisitor visitor) {
        ((EventHandler) visitor).onLogout(this);
    }

    public InitEvent getInitEvent() {
        return initEvent;
    }

    public SessionDetails getSession() {
        return session;
    }

    public void setInitEvent(InitEvent initEvent) {
        this.initEvent = initEvent;
    }

    public void setLoggedOut(boolean loggedOut) {
        this.loggedOut = loggedOut;
    }

    public boolean isLoggedOut() {
        return loggedOut;
    }
}
