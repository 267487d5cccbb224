/*
 * Callback reporting whether an operation succeeded or failed with an exception.
 */
package app.callback;

public interface ResultCallback {
    void onSuccess();

    void onError(Exception e);
}
