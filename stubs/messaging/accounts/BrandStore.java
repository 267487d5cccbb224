// Stand-in for the chat SDK's per-brand socket state (renamed vendor SDK, no registry serves it):
// reports to the open-socket task when the brand's socket opens or fails to.
package messaging.accounts;

import java.util.HashMap;
import java.util.Map;

import app.request.SocketManager;
import app.request.SocketState;
import calbero.DefaultSocketListener;
import core.ErrorTaskType;
import core.ErrorType;
import fetch.TaskCallback;

public class BrandStore {
    private final AccountsController accountsController;
    private final Map<String, BrandSocket> sockets = new HashMap<>();

    public BrandStore(AccountsController accountsController) {
        this.accountsController = accountsController;
    }

    public synchronized BrandSocket forBrand(String brandId) {
        BrandSocket socket = sockets.get(brandId);
        if (socket == null) {
            socket = new BrandSocket(brandId);
            sockets.put(brandId, socket);
        }
        return socket;
    }

    public class BrandSocket extends DefaultSocketListener {
        private final String brandId;
        private TaskCallback callback;

        BrandSocket(String brandId) {
            this.brandId = brandId;
        }

        /** The callback hears once, when the socket opens or closes before opening. */
        public synchronized void setCallback(TaskCallback callback) {
            this.callback = callback;
            SocketManager.getInstance().addStateListener(accountsController.getConnectionUrl(brandId), this);
        }

        public boolean isOpen() {
            return SocketManager.getInstance().getState(accountsController.getConnectionUrl(brandId)) == SocketState.OPEN;
        }

        @Override
        public void onSocketStateChanged(SocketState state) {
            TaskCallback pending;
            synchronized (this) {
                pending = callback;
                if (state == SocketState.OPEN || state == SocketState.CLOSED || state == SocketState.ERROR) {
                    callback = null;
                }
            }
            if (pending == null) {
                return;
            }
            if (state == SocketState.OPEN) {
                pending.onSuccess();
            } else if (state == SocketState.CLOSED || state == SocketState.ERROR) {
                pending.onError(ErrorTaskType.OPEN_SOCKET, ErrorType.SOCKET, new Exception("Socket closed before it opened"));
            }
        }
    }
}
