package app.chat.listeners;

/**
 * Identifies a dispatcher.
 */
public interface DispatcherId {
}
