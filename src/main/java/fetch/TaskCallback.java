package fetch;

import app.messaging.state.ErrorDetails;
import core.ErrorTaskType;
import core.ErrorType;

/**
 * Outcome callbacks for Task. onErrorWithDetails adds ErrorDetails to the arguments onError takes.
 */
public interface TaskCallback {

    void onSuccess();

    void onError(ErrorTaskType taskType, ErrorType type, Exception ex);

    void onStatusChanged(boolean inProgress);

    void onErrorWithDetails(ErrorTaskType taskType, ErrorType type, ErrorDetails details, Exception ex);
}
