/*
 * Event carrying a task id string that dispatches to a ServiceEventListener's onTaskSuccess; a
 * visitor of any other type makes the cast throw ClassCastException.
 */
package app.service.events;

import app.events.base.Event;
import app.events.visitor.EventVisitor;
import app.service.handler.ServiceEventListener;

public class TaskSuccessEvent extends Event {

    private String taskId;

    public TaskSuccessEvent(String taskId) {
        super("TaskSuccessEvent");
        this.taskId = taskId;
    }

    @Override
    public void dispatch(EventVisitor visitor) {
        ((ServiceEventListener) visitor).onTaskSuccess(this);
    }

    public String getTaskId() {
        return taskId;
    }
}
