/*
 * Closes the brand's socket and reports the outcome through the task callback. execute reads the
 * current state for the brand's connection URL. For an active socket (connecting, open or
 * closing), closeSocket adds a one-shot state listener and then a disconnect is requested. Any
 * other state succeeds at once. The listener, not execute, ends the trace and reports the result
 * once the socket settles.
 */
package fetch;

import app.conversation2.TaskTrace;
import app.request.SocketManager;
import app.request.SocketState;
import core.ErrorTaskType;
import core.ErrorType;
import evdedex.logging.Logger;
import messaging.accounts.AccountsController;
import calbero.DefaultSocketListener;

public class CloseConnectionTask extends Task {

    private AccountsController configStore;

    public CloseConnectionTask(AccountsController configStore) {
        this.configStore = configStore;
    }

    /**
     * Only registers the watch; the caller requests the disconnect afterwards.
     */
    private void closeSocket(String url) {
        // The listener removes itself on the first state other than CLOSING it receives, so only
        // one transition is judged. ERROR or CLOSED counts as success, CLOSING is waited past, and
        // any other state is reported as a close failure.
        SocketManager.getInstance().addStateListener(url, new DefaultSocketListener() {
            @Override
            public void onSocketStateChanged(SocketState state) {
                Logger.INSTANCE.info("CloseConnectionTask", "new socket state:" + state.name());
                switch (state) {
                    case ERROR:
                    case CLOSED:
                        SocketManager.getInstance().removeStateListener(url, this);
                        TaskTrace.endCloseConnectionTask();
                        callback.onSuccess();
                        break;
                    case CLOSING:
                        break;
                    case CONNECTING:
                    case OPEN:
                    default:
                        SocketManager.getInstance().removeStateListener(url, this);
                        // Failure leaves the close trace open, since only the ERROR and CLOSED
                        // branch ends it.
                        callback.onError(ErrorTaskType.CLOSING_SOCKET, ErrorType.SOCKET, new Exception("Failed to close socket. Current status: " + state.name()));
                        break;
                }
            }
        });
    }

    @Override
    public void execute() {
        Logger.INSTANCE.debug("CloseConnectionTask", "Running close socket task...");
        TaskTrace.startCloseConnectionTask();

        String socketUrl = configStore.getConnectionUrl(brandId);
        SocketState status = SocketManager.getInstance().getState(socketUrl);
        Logger.INSTANCE.info("CloseConnectionTask", "Current socket state: " + status);
        switch (status) {
            case CONNECTING:
            case CLOSING:
            case OPEN:
                closeSocket(socketUrl);
                // The listener is added first so that a state change raised while disconnect runs
                // is not missed.
                SocketManager.getInstance().disconnect(socketUrl);
                break;
            // Any state outside the three active ones, such as CLOSED or ERROR, needs no
            // disconnect and succeeds synchronously.
            default:
                callback.onSuccess();
                break;
        }
    }

    @Override
    public String getName() {
        return "CloseConnectionTask";
    }
}
