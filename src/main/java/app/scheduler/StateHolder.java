/*
 * Exposes the current state, bounded by EventVisitor, and accepts an Event listener.
 */
package app.scheduler;

public interface StateHolder<STATE extends EventVisitor> {

    void setListener(Event listener);

    STATE getState();
}
