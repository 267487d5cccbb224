// Stand-in for the chat SDK's authentication error (renamed vendor SDK, no registry serves it):
// why the consumer's authentication failed, the exception behind it and the HTTP status.
package auth;

import state.StateReason;

public class AuthError {
    private final StateReason details;
    private final Exception exception;
    private final int statusCode;

    public AuthError(StateReason details, Exception exception, int statusCode) {
        this.details = details;
        this.exception = exception;
        this.statusCode = statusCode;
    }

    public StateReason getDetails() {
        return details;
    }

    public Exception getException() {
        return exception;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public String toString() {
        return "AuthError{" + details + ", status " + statusCode + ", " + exception + "}";
    }
}
