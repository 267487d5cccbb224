// Stand-in for the chat SDK's identity-provider login (renamed vendor SDK, no registry serves it;
// its identity service is a sign-in service that can't be had): the consumer is the host app's
// JWT's subject, with the JWT as their token, or for a visitor without an account this device's
// own id (session.AppSession's, which the socket stand-in takes).
package login;

import android.content.Context;

import java.util.List;

import app.chat.listeners.MessageListener;
import auth.BrandInfo;
import model.consumer.Consumer;
import session.AppSession;

public class LoginRequest {
    private final String brandId;
    private final BrandInfo brandInfo;
    private final MessageListener listener;
    private boolean stopped;

    public LoginRequest(Context context, String brandId, String idpUrl, BrandInfo brandInfo, String idpHost,
                        List<String> certificatePinningKeys, String accountId, String secret, boolean unAuthMode,
                        MessageListener listener) {
        this.brandId = brandId;
        this.brandInfo = brandInfo;
        this.listener = listener;
    }

    /** The answer comes on another thread, as a request's would; a stopped request gives none. */
    public void start() {
        new Thread(() -> {
            String consumerId = AppSession.consumerIdOf(brandInfo);
            Consumer consumer = new Consumer(brandInfo, brandId, consumerId, consumerId, AppSession.tokenOf(brandInfo));
            synchronized (this) {
                if (stopped) {
                    return;
                }
            }
            listener.onMessageRemoved(consumer);
        }, "LoginRequest").start();
    }

    public synchronized void stop() {
        stopped = true;
    }
}
