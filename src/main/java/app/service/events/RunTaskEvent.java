/*
 * Event for running a task, dispatched to a ServiceEventListener's onRunTask and carrying a task
 * id and priority.
 */
package app.service.events;

import app.events.base.Event;
import app.events.visitor.EventVisitor;
import app.service.handler.ServiceEventListener;

public class RunTaskEvent extends Event {

    /**
     * Package-private; the no-argument constructor sets it to 0, while the other constructor takes
     * it from the caller.
     */
    int priority;

    private int taskId;

    public RunTaskEvent() {
        super("RunTaskEvent");
        this.priority = 0;
    }

    @Override
    public void dispatch(EventVisitor visitor) {
        ((ServiceEventListener) visitor).onRunTask(this);
    }

    /**
     * Appends the task id to the base description.
     */
    @Override
    public String toString() {
        // Task id 7 appends " #7"; the no-argument constructor leaves the id at 0, which gives "
        // #0".
        return super.toString() + " #" + taskId;
    }

    public RunTaskEvent(int taskId, int priority) {
        super("RunTaskEvent");
        this.taskId = taskId;
        this.priority = priority;
    }
}
