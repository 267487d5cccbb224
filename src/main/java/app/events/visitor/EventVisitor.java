package app.events.visitor;

/**
 * Receives dispatched events; each event casts it to the listener type it is meant for.
 */
public interface EventVisitor {
}
