package app.noop;

/**
 * The scope a closeable is obtained for.
 */
public interface CloseScope {
}
