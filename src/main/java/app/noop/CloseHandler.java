package app.noop;

/**
 * Handles the closing of a closeable.
 */
public interface CloseHandler {
}
