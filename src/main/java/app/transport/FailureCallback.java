/*
 * Receives the exception when sending an event fails.
 */
package app.transport;

public interface FailureCallback {
    void onFailure(Exception e);
}
