/*
 * Base for tasks that report through a TaskCallback; subclasses supply getName and may override
 * isBlocking, which is false by default.
 */
package fetch;

import core.TaskState;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class Task extends BaseTask {

    /**
     * Static, so one map is shared by every Task, and clear() on any instance empties it for all.
     */
    protected static Map<Task, TaskState> tasks = new ConcurrentHashMap<>();

    protected TaskCallback callback;

    public TaskCallback getCallback() {
        return callback;
    }

    public void clear() {
        tasks.clear();
    }

    public BaseTask setCallback(TaskCallback callback) {
        this.callback = callback;
        return this;
    }


    public boolean isBlocking() {
        return false;
    }

    public void notifyCallbackStatus(boolean inProgress) {
        if (callback != null) callback.onStatusChanged(inProgress);
    }


    public abstract String getName();
}
