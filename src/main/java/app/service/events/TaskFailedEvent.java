/*
 * Reports a failed task to a ServiceEventListener's onTaskFailed. It carries the task's name, the
 * task, a failure reason and the causing exception, and may also carry a messaging context. The
 * two constructors differ only in whether the context is set.
 */
package app.service.events;

import app.events.base.Event;
import app.events.visitor.EventVisitor;
import app.messaging.state.MessagingContext;
import app.service.handler.ServiceEventListener;
import fetch.Task;
import app.tasks.TaskFailureReason;

public class TaskFailedEvent extends Event {

    /**
     * Null when the four-argument constructor is used; only the five-argument constructor sets it.
     */
    private MessagingContext context;
    private final Exception error;
    private TaskFailureReason reason;
    private final String taskName;
    private final Task task;

    public TaskFailedEvent(String taskName, Task task, TaskFailureReason reason, Exception error) {
        super("TaskFailedEvent");
        this.taskName = taskName;
        this.task = task;
        this.error = error;
        this.reason = reason;
    }

    @Override
    public void dispatch(EventVisitor visitor) {
        ((ServiceEventListener) visitor).onTaskFailed(this);
    }

    public Exception getError() {
        return this.error;
    }

    public MessagingContext getContext() {
        return this.context;
    }

    public TaskFailureReason getReason() {
        return this.reason;
    }

    public String getTaskName() {
        return taskName;
    }

    public Task getTask() {
        return task;
    }

    /**
     * Same as the four-argument constructor, but it also stores the messaging context for handlers
     * that need it.
     */
    public TaskFailedEvent(String taskName, Task task, TaskFailureReason reason, MessagingContext context, Exception error) {
        super("TaskFailedEvent");
        this.taskName = taskName;
        this.task = task;
        this.error = error;
        this.context = context;
        this.reason = reason;
    }
}
