/*
 * Signals that a task timed out and dispatches to a ServiceEventListener's onTaskTimeOut. The
 * handler can call failWithTimeout to report the failure through the task reference's own failure
 * handler. The task name is read from that reference.
 */
package app.service.events;

import java.util.concurrent.TimeoutException;

import app.events.base.Event;
import app.events.visitor.EventVisitor;
import app.service.handler.ServiceEventListener;
import fetch.Task;
import app.tasks.TaskFailureReason;
import fetch.TaskRef;

public class TaskTimeOutEvent extends Event {

    private final TaskRef taskRef;
    private Task taskInfo;

    public TaskTimeOutEvent(TaskRef taskRef, Task taskInfo) {
        super("TaskTimeOutEvent");
        this.taskRef = taskRef;
        this.taskInfo = taskInfo;
    }

    @Override
    public void dispatch(EventVisitor visitor) {
        ((ServiceEventListener) visitor).onTaskTimeOut(this);
    }

    /**
     * Fails the task with reason TIMEOUT and a new TimeoutException that carries no message.
     */
    public void failWithTimeout() {
        this.taskRef.getFailureHandler().fail(taskInfo, TaskFailureReason.TIMEOUT, new TimeoutException());
    }

    public String getTaskName() {
        return taskRef.getTaskName();
    }
}
