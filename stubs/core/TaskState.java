// Stand-in for the chat SDK's task state (renamed vendor SDK, no registry serves it).
package core;

public enum TaskState {
    CREATED,
    STARTED,
    SUCCESS,
    FAILURE
}
