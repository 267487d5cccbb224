package app.chat.listeners;

/**
 * Identifies the state a StateHandler handles.
 */
public interface StateId {
}
