package fetch;

import state.StateReason;
import core.ErrorTaskType;
import core.ErrorType;

/**
 * Outcome callbacks for Task. onErrorWithDetails adds a StateReason to the arguments onError takes.
 */
public interface TaskCallback {

    void onSuccess();

    void onError(ErrorTaskType taskType, ErrorType type, Exception ex);

    void onStatusChanged(boolean inProgress);

    void onErrorWithDetails(ErrorTaskType taskType, ErrorType type, StateReason details, Exception ex);
}
