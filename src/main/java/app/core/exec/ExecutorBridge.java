/*
 * Declares a bridge that runs a Task and returns its result.
 */
package app.core.exec;

public interface ExecutorBridge {
    <T> T submit(Task<T> task);

    public interface Task<T> {
        T execute();
    }
}
