/*
 * Wraps an OkHttp WebSocket and translates its lifecycle into SocketState changes, incoming text
 * and errors reported to a SocketEvents controller. connect builds the HTTP request from the
 * config's URL and headers, creates a client with optional certificate pinning and opens the
 * socket. The inner listener then receives OkHttp callbacks on OkHttp's threads and forwards them.
 * The closed flag is shared between those callbacks, so a failure arriving after onClosed is
 * ignored.
 */
package app.request;

import android.text.TextUtils;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import app.util2.HttpClientConfig;
import app.util2.PinValidator;

import java.net.ProtocolException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLPeerUnverifiedException;

import evdedex.logging.Logger;
import model.consumer.SocketConfig;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

@Instrumented
public class SocketWrapper implements SocketConnection {
    private SocketEvents stateController;
    private WebSocket webSocket;
    /**
     * Written by onClosed and read by handleFailure on OkHttp's callback threads, hence volatile.
     */
    private volatile boolean closed;

    public SocketWrapper(SocketEvents stateController) {
        this.stateController = stateController;

        // The controller hears INIT as soon as the wrapper exists, before any connect.
        this.stateController.onStateChanged(SocketState.INIT);
    }

    @Override
    public void connect(SocketConfig socketConfig) throws IllegalArgumentException{
        Request.Builder builder = new Request.Builder()
                .url(socketConfig.getUrl());
        // Every header in the config's map is copied onto the upgrade request; addHeader appends,
        // so it replaces no earlier value with the same name.
        for (Map.Entry<String, String> entry :socketConfig.getHeaders().entrySet()){
            builder.addHeader(entry.getKey(), entry.getValue());
        }


        Request websocketRequest;
        // builder is declared as Request.Builder, so this test is always false and the request is
        // always built through the New Relic instrumentation helper.
        if (!(builder instanceof Request.Builder)) {
            websocketRequest = builder.build();
        } else {
            websocketRequest = OkHttp3Instrumentation.build(builder);
        }


        Logger.INSTANCE.debug("SocketWrapperOK", "Socket connecting.... " + socketConfig.getUrl() + (socketConfig.getPinningKeys() != null?"with Pinning Keys " + Logger.INSTANCE.maskPii(TextUtils.join(",", socketConfig.getPinningKeys())):" with no Pinning Keys"));
        // A new client is built on each connect, carrying the ping interval and any pins for this
        // request's host.
        OkHttpClient client = OkHttpClientFactory.createClient(socketConfig, websocketRequest);
        WebSocketEventListener webSocketEventListener = new WebSocketEventListener();

        // newWebSocket returns at once and opens in the background; CONNECTING is reported after
        // it, and OPEN comes later from onOpen.
        webSocket = client.newWebSocket(websocketRequest, webSocketEventListener);

        stateController.onStateChanged(SocketState.CONNECTING);
    }

    @Override
    public void disconnect() {
        Logger.INSTANCE.debug("SocketWrapperOK", "Socket disconnect was called");
        if ( webSocket != null) {
            stateController.onStateChanged(SocketState.CLOSING);
            // Code 1000 is the WebSocket normal-closure status; CLOSED is reported later by
            // onClosed, not here.
            webSocket.close(1000, "Disconnected by device");
        }
    }

    @Override
    public void send(String message) {
        Logger.INSTANCE.debug("SocketWrapperOK", "Socket send " + Logger.INSTANCE.maskPii(message));
        // Before connect there is no socket and the message is dropped; OkHttp's send returns
        // false without throwing when the socket is closing or its queue is full.
        if (webSocket != null){
            webSocket.send(message);
        }
    }

    public class WebSocketEventListener extends WebSocketListener
    {
        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            Logger.INSTANCE.info("SocketWrapperOK", "onClosed() called with: code = [" + code + "], reason = [" + reason + "]" );
            closed = true;
            stateController.onStateChanged(SocketState.CLOSED);
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            // Binary frames are only logged; nothing reaches the controller.
            Logger.INSTANCE.info("SocketWrapperOK", "Socket onMessage callback with ByteString");
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            Logger.INSTANCE.info("SocketWrapperOK", "---- Socket onMessage callback with text: " + Logger.INSTANCE.maskPii(text));
            // Text frames are the only payload forwarded to the controller.
            stateController.onMessage(text);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable throwable, Response response) {
            // Starts empty so handleFailure has a string to test when there is no throwable.
            String errorMessage = "";
            if (throwable != null){
                errorMessage = throwable.getMessage();
            }
            Logger.INSTANCE.info("SocketWrapperOK", "onFailure() called with: webSocket = [" + webSocket + "], throwable = [" + throwable + "], response = [" + response +"]"+ "ErrorMessage = " + errorMessage);
            handleFailure(throwable, errorMessage);
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            Logger.INSTANCE.info("SocketWrapperOK", "onOpen() called with: response = [" + response + "]");
            stateController.onStateChanged(SocketState.OPEN);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            Logger.INSTANCE.info("SocketWrapperOK", "onClosing() called with: code = [" + code + "], reason = [" + reason + "]");
            // The peer's close reason and code are reported as a request error before the state
            // moves to CLOSING.
            stateController.onRequestError(reason, code);
            stateController.onStateChanged(SocketState.CLOSING);
        }

        public void handleFailure(Throwable t, String errorMessage){
            // Every failure ends in CLOSED; only the two cases below also report an error. A failure
            // after the close is not reported: the handler may have a new connection by then.
            if (closed) {
                return;
            }
            stateController.onStateChanged(SocketState.CLOSED);
            if (t instanceof SSLPeerUnverifiedException) {
                // certificate pinning failure
                stateController.onRequestError(t.getMessage(), 1200);
            } else if (t instanceof ProtocolException && !errorMessage.isEmpty() && errorMessage.contains("HTTP_PROXY_AUTH (407)")) {
                // Only a ProtocolException whose message contains the 407 proxy-auth text gets
                // this report; any other failure, such as a timeout, just ends in CLOSED.
                stateController.onRequestError("identity token is invalid", 4407);
            }
        }
    }

    public static class OkHttpClientFactory{
        public static OkHttpClient createClient(SocketConfig socketConfig, Request websocketRequest){
            OkHttpClient.Builder mOkBuilder = new OkHttpClient.Builder();

            HttpClientConfig.configure(mOkBuilder);
            // A ping every 20 000 ms keeps the socket active, and a missing pong makes OkHttp fail
            // the socket, which arrives as onFailure.
            mOkBuilder.pingInterval(20000, TimeUnit.MILLISECONDS);

            // Pinning is set only when keys are given; a null key list leaves the client without a
            // pinner.
            if (socketConfig.getPinningKeys() != null) {
                CertificatePinner.Builder cp = new CertificatePinner.Builder();
                for (String key : socketConfig.getPinningKeys()) {
                    Logger.INSTANCE.debug("SocketWrapperOK", "Pinning Key: " + Logger.INSTANCE.maskPii(key));
                    // Keys that fail PinValidator are skipped, and each remaining key is pinned to
                    // the host of the WebSocket request URL.
                    if (PinValidator.isValidPin(key)) {
                        cp.add(websocketRequest.url().host(), key);
                    }
                }
                mOkBuilder.certificatePinner(cp.build());
            }

            return mOkBuilder.build();
        }
    }
}
