package app.events.handler;

import app.events.visitor.EventVisitor;
import app.lifecycle.events.InitEvent;
import app.lifecycle.events.LogoutEvent;
import app.lifecycle.events.PreLogoutCompletedEvent;
import app.lifecycle.events.ShutDownCompletedEvent;

/**
 * The visitor that the lifecycle events dispatch to, one method per event.
 */
public interface EventHandler extends EventVisitor {

    void onInit(InitEvent event);

    void onLogout(LogoutEvent event);

    void onPreLogoutCompleted(PreLogoutCompletedEvent event);

    void onShutDownCompleted(ShutDownCompletedEvent event);
}
