/*
 * Contract for a handler that reacts on entry and reports its StateId.
 */
package app.statemachine;

import app.chat.listeners.StateId;

public abstract class StateHandler {
    public abstract void onEnter();

    public abstract StateId getState();
}
