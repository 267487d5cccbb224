package fetch;

import core.ErrorTaskType;

/**
 * Outcome callback for CallbackTask. Errors carry an ErrorTaskType together with its Throwable.
 */
public interface TaskErrorCallback {
    void onSuccess();

    void onError(ErrorTaskType error, Throwable t);
}
