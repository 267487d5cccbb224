/*
 * Single callback invoked when an idle point is reached.
 */
package app.request;

public interface IdleHandler {
    void queueIdle();
}
