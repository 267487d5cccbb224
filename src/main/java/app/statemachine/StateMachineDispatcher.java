/*
 * Implements TaskScheduler on top of a named DispatchQueue, wrapping each event in a runnable that
 * hands it to whatever state the StateHolder reports when the runnable runs, not when it was
 * posted. Every operation except shutdown first checks that the queue is alive; if it is not, the
 * operation logs a warning and drops the request, so posting after shutdown does nothing.
 */
package app.statemachine;

import app.scheduler.Event;
import app.scheduler.EventVisitor;
import app.scheduler.StateHolder;
import app.scheduler.TaskScheduler;
import app.util2.DispatchQueue;
import evdedex.logging.Logger;

public class StateMachineDispatcher implements TaskScheduler {
    private final String name;
    private final StateHolder<EventVisitor> stateHolder;
    private DispatchQueue queue;

    public StateMachineDispatcher(String name, StateHolder<EventVisitor> stateHolder) {
        this.name = name;
        this.stateHolder = stateHolder;
        this.queue = new DispatchQueue(name);
    }

    private boolean isDead() {
        if (!queue.isAlive()) {
            Logger.INSTANCE.warn(name, "State Machine DispatchQueue is dead.");
            return true;
        }
        return false;
    }

    @Override
    public void initialize(Event event) {
        if (isDead()) {
            return;
        }
        queue.post(new EventRunnable(event));
    }

    @Override
    public Runnable postDelayed(Event event, long delayMs) {
        if (isDead()) {
            // Callers get null instead of a handle when the queue is dead, so they must check it
            // before passing it to cancel.
            return null;
        }
        final EventRunnable runnable = new EventRunnable(event);
        queue.postDelayed(runnable, delayMs);
        return runnable;
    }

    @Override
    public void cancel(Runnable runnable) {
        if (isDead()) {
            return;
        }
        // Cancellation goes by the exact runnable object that postDelayed returned, which is why
        // that method hands it back.
        queue.cancel(runnable);
    }

    @Override
    public boolean isInitialized() {
        return !isDead();
    }

    @Override
    public void shutdown() {
        queue.quit();
    }

    class EventRunnable implements Runnable {

        final Event event;

         EventRunnable(Event event) {
            this.event = event;
        }

        @Override
        public void run() {
            Logger.INSTANCE.debug(name, stateHolder.getState().toString() + " <-<- " + event.toString());
            event.accept(stateHolder.getState());
        }
    }
}
