/*
 * Opens the brand's socket with authorization and client-property headers. The task's callback is
 * handed to the brand's entry in the socket store before connect, and execute itself never calls
 * it. isBlocking returns true, overriding Task's default.
 */
package fetch;

import app.conversation2.TaskTrace;
import app.request.SocketManager;
import java.util.List;
import evdedex.logging.Logger;
import messaging.accounts.AccountsController;
import messaging.accounts.AccountsDelegate;
import messaging.accounts.BrandStore;
import model.consumer.SocketConfig;

public class OpenSocketTask extends Task {

    private final BrandStore socketStore;
    private final AccountsController configStore;

    public OpenSocketTask(AccountsController configStore, BrandStore socketStore) {
        this.configStore = configStore;
        this.socketStore = socketStore;
    }

    @Override
    public void execute() {
        TaskTrace.startOpenSocketTask();
        String connectionUrl = configStore.getConnectionUrl(brandId);
        List<String> keys = configStore.getCertificatePinningKeys(brandId);
        String token = configStore.getToken(brandId);
        AccountsDelegate listener = configStore.getParent();
        Logger.INSTANCE.debug("OpenSocketTask", "Running open socket task. url = " + connectionUrl);
        // Set before connect so the callback is in place before any socket event can arrive.
        socketStore.forBrand(brandId).setCallback(callback);
        SocketConfig connectionParams = new SocketConfig(connectionUrl, 30000, keys);

        // The token fills the %1$s placeholder, giving jwt, a space and then the token.
        connectionParams.addHeader("Authorization", String.format("jwt %1$s", token));

        connectionParams.addHeader("Client-Properties",
                listener.getClientProperties(configStore.isInUnAuthMode(brandId)));
        Logger.INSTANCE.debug("OpenSocketTask", "execute: connectionParams headers: " + Logger.INSTANCE.maskPii(connectionParams.getHeaders()));
        SocketManager.getInstance().connect(connectionParams);
    }

    @Override
    public String getName() {
        return "OpenSocketTask";
    }

    @Override
    public boolean isBlocking() {
        return true;
    }
}
