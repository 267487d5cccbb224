/*
 * Holds a name and a failure handler, both final and set once in the constructor; a handler's fail
 * call gets the task, a reason and the exception.
 */
package fetch;

import app.tasks.TaskFailureReason;

/**
 * A running task's name and the handler its failures are reported to.
 */
public class TaskRef {

    public interface FailureHandler {
        void fail(Task task, TaskFailureReason reason, Exception error);
    }

    private final String taskName;
    private final FailureHandler failureHandler;

    public TaskRef(String taskName, FailureHandler failureHandler) {
        this.taskName = taskName;
        this.failureHandler = failureHandler;
    }

    public String getTaskName() {
        return taskName;
    }

    public FailureHandler getFailureHandler() {
        return failureHandler;
    }
}
