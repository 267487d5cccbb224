/*
 * Holds the current state of a state machine and routes events to it as visitors, either at once
 * on the calling thread through sendEvent or through an injected TaskScheduler for queued and
 * delayed delivery. Callers must call setDispatcher and setCurrentState before anything else,
 * because the scheduler-backed methods and transitionTo dereference those fields without null
 * checks.
 */
package app.statemachine;

import app.scheduler.Event;
import app.scheduler.EventVisitor;
import app.scheduler.StateHolder;
import app.scheduler.TaskScheduler;
import evdedex.logging.Logger;

public abstract class BaseState implements StateHolder<EventVisitor> {

    private final String name;
    private EventVisitor currentState;
    private TaskScheduler dispatcher;


    protected BaseState(String name) {
        this.name = name;
    }

    @Override
    public EventVisitor getState() {
        return currentState;
    }

    @Override
    public void setListener(Event event) {
        dispatcher.initialize(event);
    }

    public void sendEvent(Event event) {
        Logger.INSTANCE.debug(name, getState().toString() + " <-<- " + event.toString());
        event.accept(getState());
    }

    public void postRunnable(Runnable runnable) {
        dispatcher.cancel(runnable);
    }

    /**
     * The old state exits before the field changes and the new state enters after it, so code
     * running in enter() already sees this holder reporting the new state.
     */
    public void transitionTo(EventVisitor newState) {
        currentState.exit();
        Logger.INSTANCE.debug(name, currentState + " -> " + newState);
        currentState = newState;
        newState.enter();
    }

    public void transitionAndSend(EventVisitor destination, Event event) {
        transitionTo(destination);
        sendEvent(event);
    }

    public String getName() {
        return name;
    }

    public void setCurrentState(EventVisitor currentState) {
        this.currentState = currentState;
    }

    public boolean isStateInitialized() {
        return dispatcher.isInitialized();
    }

    public Runnable postDelayed(Event event, long delay) {
        return dispatcher.postDelayed(event, delay);
    }

    public void setDispatcher(TaskScheduler dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void shutdown() {
        dispatcher.shutdown();
    }
}
