package fetch;

import core.TaskError;

/**
 * Outcome callback for CallbackTask. Errors carry a TaskError together with its Throwable.
 */
public interface TaskErrorCallback {
    void onSuccess();

    void onError(TaskError error, Throwable t);
}
