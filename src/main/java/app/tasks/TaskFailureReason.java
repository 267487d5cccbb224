package app.tasks;

/**
 * Why a task failed.
 */
public enum TaskFailureReason {
    TIMEOUT
}
