/*
 * Adds a TaskErrorCallback, set through setErrorCallback, for subclasses to report through.
 */
package fetch;

public abstract class CallbackTask extends BaseTask {
    protected TaskErrorCallback callback;

    public void setErrorCallback(TaskErrorCallback callback) {
        this.callback = callback;
    }
}
