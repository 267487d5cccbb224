package app.scheduler;

/**
 * An event that a state machine hands to its current state.
 */
public interface Event {
    void accept(EventVisitor visitor);
}
