/*
 * Declares what every concrete dispatcher supplies: its DispatcherId, start and stop hooks, and
 * handlers for callback results and outbound messages.
 */
package app.statemachine;

import app.callback.ResultCallback;
import app.chat.listeners.DispatcherId;
import app.messaging.OutboundMessage;

public abstract class AbstractDispatcher {
    public abstract DispatcherId getStateId();
    public abstract void start();
    public abstract void stop();

    public abstract void handleEvent(ResultCallback callback);
    public abstract void handleMessage(OutboundMessage message);
}
