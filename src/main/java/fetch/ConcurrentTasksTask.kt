/*
 * Runs a group of registered tasks side by side and reports one combined result to its own
 * callback. onTaskComplete registers a task by replacing its callback with a wrapper and marking
 * it CREATED. execute then starts the pending tasks with this task's brandId. Each wrapper records
 * its task's outcome in tasks while holding a lock on this instance, so state updates and the
 * all-succeeded check never interleave. Tasks must be registered before execute, because only
 * tasks already in the map are started.
 */
package fetch

import data.ConversationTaskTracker
import state.MessagingStateReason
import state.StateReason
import core.ErrorTaskType
import core.ErrorType
import core.TaskState
import evdedex.logging.Logger

/**
 * ConcurrentTasksTask will init all app tasks and wait until all of them return success to notify on TaskCallback#onSuccess.
 * A task failure is forwarded only if no other task has failed, unless it is an expired user or token,
 * an invalid certificate or an invalid SDK version.
 */
internal class ConcurrentTasksTask : Task() {
    companion object {}

    override fun getName(): String {
        return "ConcurrentTasks"
    }

    /**
     * Each registered task gets a callback that records its state in tasks. It starts as
     * CREATED.
     */
    override fun onTaskComplete(task: Task) {
        // The task's own callback is overwritten, so its results reach this task instead of any
        // earlier listener.
        task.callback = createTaskCallback(task)
        tasks[task] = TaskState.CREATED
    }

    private fun createTaskCallback(task: Task): TaskCallback {
        return object : TaskCallback {
            override fun onSuccess() {
                // Locks the outer task, not this anonymous callback, so every wrapper and execute
                // share one monitor.
                synchronized(this@ConcurrentTasksTask) {
                    Logger.debug("ConcurrentTasks", "Finished executing task: ${task.getName()}")
                    tasks[task] = TaskState.SUCCESS
                    // Notifies only when the last outstanding task succeeds, e.g. with three tasks
                    // the third SUCCESS triggers onAllTasksComplete and onSuccess.
                    if (isAllTasksSucceeded()) {
                        ConversationTaskTracker.onAllTasksComplete()
                        callback?.run {
                            onSuccess()
                        }
                    }
                }
            }

            override fun onError(lpErrorTaskType: ErrorTaskType, lpError: ErrorType, e: Exception) {
                synchronized(this@ConcurrentTasksTask) {
                    Logger.warn("ConcurrentTasks", "Failed to execute task: ${task.getName()}")
                    // Checked before this task is marked FAILURE, so the first failure is
                    // forwarded. For example, if A fails first it is reported; when B fails
                    // afterwards it is suppressed because A is FAILURE. onError passes no details,
                    // so only the ErrorType exemptions apply here.
                    if (shouldReportFailure(lpError, null)) {
                        callback?.run {
                            onError(lpErrorTaskType, lpError, e)
                        }
                    }
                    tasks[task] = TaskState.FAILURE
                }
            }

            override fun onStatusChanged(statusSuccess: Boolean) {
                // Status changes are passed straight through without the lock and without touching
                // task state.
                callback?.onStatusChanged(statusSuccess)
            }

            override fun onErrorWithDetails(lpErrorTaskType: ErrorTaskType, lpError: ErrorType, lpErrorDetails: StateReason, e: Exception) {
                Logger.warn("ConcurrentTasks", "Failed to execute task: ${task.getName()}")
                synchronized(this@ConcurrentTasksTask) {
                    if (shouldReportFailure(lpError, lpErrorDetails)) {
                        callback?.onErrorWithDetails(lpErrorTaskType, lpError, lpErrorDetails, e)
                    }
                    tasks[task] = TaskState.FAILURE
                }
            }

            fun shouldReportFailure(lpError: ErrorType, lpErrorDetails: StateReason?): Boolean {
                if (lpErrorDetails == MessagingStateReason.USER_EXPIRED || lpErrorDetails == MessagingStateReason.TOKEN_EXPIRED ||
                    lpErrorDetails == MessagingStateReason.INVALID_CERTIFICATE || lpError == ErrorType.INVALID_SDK_VERSION ||
                    lpError == ErrorType.INVALID_CERTIFICATE) {
                    return true;
                }
                // The failing task's own entry still holds STARTED here, so only other failed
                // tasks count.
                for (state in tasks.values) {
                    if (state == TaskState.FAILURE) {
                        return false
                    }
                }
                return true
            }

            fun isAllTasksSucceeded(): Boolean {
                for (state in tasks.values) {
                    if (state != TaskState.SUCCESS) {
                        return false
                    }
                }
                return true
            }
        }
    }

    override fun execute() {
        // The tracker is notified before the lock is taken.
        ConversationTaskTracker.onTasksStarted()
        // Tasks start while the lock is held. A callback fired synchronously on this thread
        // re-enters the lock, since JVM monitors are reentrant; callbacks from other threads wait
        // until every task has been started.
        synchronized(this) {
            tasks.forEach { (task, state) ->
                if ((state == TaskState.CREATED) || (state == TaskState.FAILURE)) {
                    // brandId is copied before execute because each task reads its own brandId
                    // when it runs.
                    task.brandId = brandId
                    Logger.debug("ConcurrentTasks", "Executing task: ${task.getName()} with state: $state")
                    tasks[task] = TaskState.STARTED
                    task.execute()
                }
            }
        }
    }
}
