/*
 * Runs a web socket session on two DispatchQueues: sendScheduler handles connects, disconnects and
 * outgoing messages, and callbackScheduler parses incoming text. SendTask sends only in the OPEN
 * state and otherwise parks the message in pendingMessages, which sendPendingMessages reposts.
 * Incoming JSON is matched to a parser through ResponseMap by reqId, and the result goes to the
 * Request's listeners. State changes come through onStateChanged: CLOSING arms a 5-second forced
 * close, and CLOSED finalizes and notifies all waiting parsers. init must run before connect, send
 * or close, because the queues, state machine and connection are only created there.
 */
package app.request;

import android.text.TextUtils;

import app.errors.codes.ErrorCode;
import evdedex.logging.Logger;
import app.util2.DispatchQueue;
import model.consumer.SocketConfig;

import java.util.LinkedList;
import java.util.Queue;

import org.json.JSONException;
import org.json.JSONObject;

public class SocketHandler implements SocketEvents {

    private ResponseMap responseMap;
    private SocketStateManager stateMachine;
    private SocketConnection connection;
    private DispatchQueue sendScheduler;
    private DispatchQueue callbackScheduler;
    /**
     * Despite its name, this builds the DispatchQueues, not response parsers.
     */
    private SchedulerFactory parserFactory;
    private StateMachineFactory stateMachineFactory;
    private SocketConnectionFactory connectionFactory;
    /**
     * The Runnable is kept so that the CLOSED branch can remove this exact object from the queue;
     * a new method reference would not match it.
     */
    private Runnable closingTimeout = null;
    private Queue<String> pendingMessages;

    public SocketHandler(ResponseMap responseMap) {
        this.responseMap = responseMap;
        pendingMessages = new LinkedList<>();
    }

    /**
     * The guard makes a second call a no-op, because the first sets connection and stateMachine to
     * null. Afterwards every method that checks stateMachine for null logs and returns.
     */
    private void dispose() {
        Logger.INSTANCE.info("SocketHandler", "dispose SocketHandler");
        if (connection != null && stateMachine != null) {
            stateMachine.dispose();
            sendScheduler.dispose();
            callbackScheduler.dispose();
            sendScheduler = null;
            callbackScheduler = null;
            stateMachine = null;
            connection.disconnect();
            connection = null;
        }
    }

    private void onClosingTimeout() {
        checkClosingTimeout();
    }

    /**
     * Each call builds a fresh connection through the factory and replaces the field, including
     * the one created in initComponents. An IllegalArgumentException from connect is only logged,
     * and the new connection stays assigned.
     */
    private void openConnection(SocketConfig config) {
        Logger.INSTANCE.debug("SocketHandler", "openConnection");
        connection = connectionFactory.create(this);
        try {
            connection.connect(config);
        } catch (IllegalArgumentException e) {
            Logger.INSTANCE.debug("SocketHandler", "Error: ", e);
        }
    }

    /**
     * Runs from the 5000 ms timer. If the socket has left CLOSING by then, for example after a
     * CLOSED event, nothing happens.
     */
    private void checkClosingTimeout() {
        if (stateMachine.getState() == SocketState.CLOSING) {
            Logger.INSTANCE.debug("SocketHandler", "onStateChanged timeout expired on state CLOSING. force closing socket. ");
            finalizeClosing();
        }
    }

    /**
     * Appended at the tail, so sendPendingMessages replays parked messages in the order they
     * failed to send.
     */
    private void addPendingMessage(String message) {
        pendingMessages.add(message);
        Logger.INSTANCE.debug("SocketHandler", "addPendingMessage to list: " + Logger.INSTANCE.maskPii(message));
    }

    /**
     * The null check covers a timer or queued callback that fires after dispose.
     */
    private void finalizeClosing() {
        if (stateMachine == null) {
            Logger.INSTANCE.debug("SocketHandler", "Can't finalizeClosing. Connection is closed.");
            return;
        }
        stateMachine.setState(SocketState.CLOSED);
        // get notified at callback thread
        responseMap.onSocketClosed();
    }

    /**
     * Listeners hear of every parsed response. The ResponseMap entry, keyed by the request's
     * createdAt, is removed only when isValid accepts it, so an invalid response leaves the parser
     * waiting for another message.
     */
    private void deliverResponse(final ResponseParser parser, Object response) {
        final Request request = parser.getRequest();
        if (request != null) {
            request.notifySuccess(response);
        }
        boolean isValid = parser.isValid(response);
        if (request != null && isValid) {
            responseMap.onRequestHandled(request.getCreatedAt());
        }
    }

    /**
     * Only runs on the send queue, through connect. A connection is opened only from INIT, ERROR
     * or CLOSED; OPEN schedules a disconnect, and any other state does nothing.
     */
    private void handleConnect(final SocketConfig config) {
        if (stateMachine == null) {
            Logger.INSTANCE.debug("SocketHandler", "Can't handleConnect. Connection is closed.");
            return;
        }
        SocketState state = stateMachine.getState();
        Logger.INSTANCE.debug("SocketHandler", "handleConnect with state " + state + ". ");
        switch (state) {
            case INIT:
            case ERROR:
            case CLOSED:
                openConnection(config);
                break;
            case OPEN:
                disconnect();
                break;
        }

    }

    /////// SocketEvents
    @Override
    public void onRequestError(String url, int responseCode) {
        if (stateMachine == null) {
            Logger.INSTANCE.debug("SocketHandler", "Can't report request error. Connection is closed.");
            return;
        }
        // The state machine records the failed url and response code; the connection itself is
        // left as it is.
        stateMachine.notifyDisconnected(url, responseCode);
    }

    @Override
    public void onStateChanged(SocketState newState) {
        if (stateMachine == null) {
            Logger.INSTANCE.debug("SocketHandler", "Can't change socket state. Connection is closed.");
            return;
        }
        Logger.INSTANCE.debug("SocketHandler", "onStateChanged newState " + newState.name());
        // Captured before the state changes, so the CLOSED callback can tell whether
        // openConnection has replaced the connection by the time it runs.
        SocketConnection changed = connection;
        stateMachine.setState(newState);
        switch (newState) {
            case CLOSING:
                // add timer for closing state
                closingTimeout = this::onClosingTimeout;
                // The timer sits on the send queue, and checkClosingTimeout forces CLOSED if the
                // state is still CLOSING after 5 seconds.
                sendScheduler.postDelayed(closingTimeout, 5000L);
                break;
            case CLOSED:
                // Cancels the forced-close timer when the socket closes on its own, so
                // finalizeClosing is not triggered twice.
                if (closingTimeout != null) {
                    sendScheduler.remove(closingTimeout);
                    closingTimeout = null;
                }
                // finalizeClosing runs on the callback queue, the same queue that parses
                // responses; not on a connection a listener has opened since.
                callbackScheduler.post(() -> { if (connection == changed) finalizeClosing(); });
                break;
        }
    }

    /**
     * parse the message
     *
     * @param message
     */
    @Override
    public void onMessage(final String message) {
        Logger.INSTANCE.debug("SocketHandler", "---------------------onMessage---------------------");
        Logger.INSTANCE.debug("SocketHandler", "text " + Logger.INSTANCE.maskPii(message));
        // Parsing runs on the callback queue, so the socket's delivery thread is not blocked, and
        // responses are handled one at a time in arrival order.
        callbackScheduler.post(new Runnable() {
            @Override
            public void run() {
                parse();
            }

            private void parse() {
                JSONObject json = null;
                try {
                    // Text that is not a JSON object is logged and dropped with no listener call.
                    json = new JSONObject(message);
                } catch (JSONException e) {
                    Logger.INSTANCE.error("SocketHandler", ErrorCode.ERR_00000045, "Error converting response to json object! should never happened!", e);
                }

                if (json == null) {
                    return;
                }
                // Messages without these fields fall back to the type AbstractResponse and reqId
                // -1, and -1 normally hits no registration, so the factory's parser is used.
                String messageType = json.optString("type", "AbstractResponse");
                int reqId = json.optInt("reqId", -1);
                ResponseParser parser = responseMap.findParser(messageType, reqId);
                String msgType = parser != null ? parser.getType() : null;
                Logger.INSTANCE.debug("FLOW_RESPONSES_", "extractExpectedParsingType expectedType = " + msgType + " received messageType = " + messageType);
                // Example: a parser of type "A" registered for reqId 7 receives
                // {"type":"B","reqId":7}, so withTag("B") is asked for a variant. The default
                // returns the same parser.
                if (parser != null && !TextUtils.equals(messageType, msgType)) {
                    parser = parser.withTag(messageType);
                }
                if (parser == null) {
                    Logger.INSTANCE.debug("SocketHandler", "Lost response:" + messageType + "(" + reqId + ")");
                    Logger.INSTANCE.info("SocketHandler", "Got response = " + messageType + ", no response handler");
                    return;
                }
                Object response = null;
                try {
                    Logger.INSTANCE.info("SocketHandler", "Got response = " + messageType + (parser.getRequest() != null ? " for request " + parser.getRequest().getTag() : ""));
                    // Any exception from parse is caught and logged, which leaves response null.
                    response = parser.parse(json);
                } catch (Exception e) {
                    Logger.INSTANCE.error("SocketHandler", ErrorCode.ERR_00000046, "Error parsing response!", e);
                }
                // A null response, whether parse returned null or threw, calls notifyStart on the
                // request's listeners instead of onSuccess, and the parser stays registered.
                if (response == null) {
                    Request request = null;
                    request = parser.getRequest();
                    if (request != null) {
                        request.notifyStart();
                    }
                } else {
                    deliverResponse(parser, response);
                }
            }
        });
    }

    /**
     * Both connect and disconnect run on the send queue, so they keep their order relative to
     * queued sends.
     */
    void connect(final SocketConfig config) {
        sendScheduler.post(() -> connectWhenReady(config));
    }

    void disconnect() {
        Logger.INSTANCE.debug("SocketHandler", "disconnect");
        sendScheduler.post(this::disconnectConnection);
    }

    public void close() {
        // Queued sends and parses are dropped before dispose is posted, so dispose is the next
        // task the send queue runs. pendingMessages is cleared at once on the calling thread.
        sendScheduler.clearQueue();
        callbackScheduler.clearQueue();
        sendScheduler.post(this::dispose);
        pendingMessages.clear();
    }

    public void sendMessage(String message) {
        sendScheduler.post(new SendTask(message));
    }

    public void sendPendingMessages() {
        Logger.INSTANCE.debug("SocketHandler", "sendPendingMessages # msg: " + (pendingMessages != null ? pendingMessages.size() : -1));
        while (pendingMessages != null && !pendingMessages.isEmpty()) {
            // Each parked message gets a new SendTask. If the socket is still not OPEN when it
            // runs, the message is parked again.
            sendScheduler.post(new SendTask(pendingMessages.poll()));
        }
    }

    private void disconnectConnection() {
        connection.disconnect();
    }

    private void connectWhenReady(SocketConfig config) {
        handleConnect(config);
    }

    SocketStateManager getStateMachine() {
        return stateMachine;
    }

    /**
     * Factories must exist before initComponents uses them. Each factory field gets a default only
     * while it is still null.
     */
    public void init() {
        initFactories();
        initComponents();
    }

    private void initFactories() {
        if (parserFactory == null) {
            parserFactory = new SchedulerFactory();
        }
        if (stateMachineFactory == null) {
            stateMachineFactory = new StateMachineFactory();
        }
        if (connectionFactory == null) {
            connectionFactory = new SocketConnectionFactory();
        }
    }

    private void initComponents() {
        // Both queues get the same tag, so they share a name but are separate DispatchQueue
        // instances.
        sendScheduler = parserFactory.create("_Requests");
        callbackScheduler = parserFactory.create("_Requests");
        stateMachine = stateMachineFactory.create();
        connection = connectionFactory.create(this);
    }

    private class SendTask implements Runnable {

        private final String message;

        SendTask(String message) {
            this.message = message;
        }

        @Override
        public void run() {
            // The state is read when the task runs on the send queue, not when sendMessage was
            // called. A message queued before OPEN is therefore parked rather than lost.
            if (stateMachine.getState() == SocketState.OPEN) {
                Logger.INSTANCE.debug("SocketHandler", "Sending data: " + Logger.INSTANCE.maskPii(message));
                connection.send(message);
            } else {
                Logger.INSTANCE.warn("SocketHandler", "Ignoring message(" + stateMachine.getState() + ") " + Logger.INSTANCE.maskPii(message));
                addPendingMessage(message);
            }
        }

    }

    public static class SchedulerFactory {
        public DispatchQueue create(String tag) {
            return new DispatchQueue("SocketHandler" + tag);
        }
    }

    public static class StateMachineFactory {
        public SocketStateManager create() {
            return new SocketStateManager();
        }
    }

    public static class SocketConnectionFactory {
        public SocketWrapper create(SocketEvents callback) {
            return new SocketWrapper(callback);
        }
    }
}
