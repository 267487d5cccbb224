/*
 * Process-wide registry that keeps one SocketHandler per endpoint URL and routes requests to them.
 * Sending a request first registers the request's response parser in a shared ResponseMap keyed by
 * the request's creation value, then looks up or creates the handler for its endpoint. Every
 * handler is built with that same ResponseMap. The handler map is guarded by a private lock.
 * shutdown closes every handler, clears the registry and drops the singleton, so the next
 * getInstance starts fresh.
 */
package app.request;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import app.errors.codes.ErrorCode;
import evdedex.logging.Logger;
import model.consumer.SocketConfig;
import calbero.SocketListener;

public class SocketManager {
    /**
     * Passed to every SocketHandler the factory creates and also fed by getSocketHandler, so
     * registrations and handlers share one instance.
     */
    private final ResponseMap responseRegistry;
    private final Object lock = new Object();
    /**
     * Keyed by endpoint URL; read and written only while holding lock.
     */
    private Map<String, SocketHandler> socketHandlers;
    private SocketHandlerFactory handlerFactory;
    /**
     * volatile so the double-checked getInstance never hands out a partly constructed manager, and
     * so the null written by shutdown is seen by other threads.
     */
    private volatile static SocketManager instance;

    private SocketManager(){
        socketHandlers = new HashMap<>();
        responseRegistry = new ResponseMap();
    }

    public static SocketManager getInstance(){
        if (instance == null){
            synchronized(SocketManager.class) {
                if (instance == null){
                    instance = new SocketManager();
                }
            }
        }
        return instance;
    }

    private SocketHandler getSocketHandler(Request request){
        if (request == null){
            Logger.INSTANCE.error("SocketManager", ErrorCode.ERR_0000004A, "can't get SocketHandler with null request");
            return null;
        }
        Logger.INSTANCE.debug("SocketManager", "getSocketHandler req id " + request.getCreatedAt());
        // Registration comes before the socket lookup in both send and flush; a request whose
        // createParser returns null is still sent but registers nothing.
        ResponseParser handler = request.createParser();
        if( handler != null){
            Logger.INSTANCE.debug("SocketManager", "getResponseHandler for request " + request.getCreatedAt() + " is not null");
            handler.setRequest(request);
            responseRegistry.register(request.getCreatedAt(), handler);
        }
        return obtainSocket(request.getEndpoint());
    }

    private void killSocket(String url){
        Logger.INSTANCE.debug("SocketManager", "kill socket");
        // shutdown already holds lock when it calls this; Java monitors are reentrant, so taking
        // it again does not block.
        synchronized (lock) {
            SocketHandler socketHandler = socketHandlers.get(url);

            if (socketHandler == null) {
                return;
            }

            // Disconnect runs before close; the entry stays in the map, which shutdown clears
            // afterwards.
            socketHandler.disconnect();
            socketHandler.close();
        }
    }

    private SocketHandler obtainSocket(String url){
        // The factory is created lazily on first use, outside lock.
        if (handlerFactory == null) {
            handlerFactory = new SocketHandlerFactory();
        }

        if (TextUtils.isEmpty(url)) {
            Logger.INSTANCE.error("SocketManager", ErrorCode.ERR_00000049, "Can't obtain socket! url is empty");
            return null;
        }

        synchronized (lock) {
            SocketHandler socketHandler = socketHandlers.get(url);
            if (socketHandler == null) {
                // Lookup and insert happen under the same lock, so concurrent callers for one URL
                // get the same handler.
                socketHandler = handlerFactory.create(responseRegistry);
                socketHandlers.put(url, socketHandler);
            }
            return socketHandler;
        }
    }

    /**
     * Connects to web socket only (without sending messages)
     */
    public void connect(SocketConfig socketConfig) {
        if (TextUtils.isEmpty(socketConfig.getUrl())) {
            Logger.INSTANCE.error("SocketManager", ErrorCode.ERR_00000047, "Can't connect to empty url");
            return;
        }
        Logger.INSTANCE.info("SocketManager","connecting to socket");

        SocketHandler socketHandler = obtainSocket(socketConfig.getUrl());
        if (socketHandler != null){
            socketHandler.connect(socketConfig);
        }
    }

    public void disconnect(String url){
        Logger.INSTANCE.debug("SocketManager", "disconnect " + url);
        synchronized (lock) {
            SocketHandler socketHandler = socketHandlers.get(url);
            if (socketHandler == null) {
                return;
            }
            socketHandler.disconnect();
        }
    }

    public SocketState getState(String url){
        synchronized (lock) {
            SocketHandler socketHandler = socketHandlers.get(url);

            if (socketHandler == null) {
                // A URL never used, or a handler without a state machine, reports INIT, the state
                // of a socket not yet in use.
                return SocketState.INIT;
            }
            SocketStateManager stateManager = socketHandler.getStateMachine();

            if (stateManager == null) {
                return SocketState.INIT;
            }

            return stateManager.getState();
        }
    }

    public void subscribe(ParserFactory parserFactory) {
        responseRegistry.setParserFactory(parserFactory);
    }

    public void addStateListener(String url, SocketListener listener) {
        // Uses obtainSocket, so adding a listener for an unknown URL creates and stores a handler
        // for it.
        SocketHandler socketHandler = obtainSocket(url);
        if (socketHandler == null){
            return;
        }

        socketHandler.getStateMachine().addListener(listener);
    }

    /**
     * Sends the request's message over the socket for its endpoint
     */
    public void send(final Request request) {
        SocketHandler socketHandler = getSocketHandler(request);
        if ( socketHandler != null){
            Logger.INSTANCE.info("SocketManager","Sending request " + request.getTag());
            // The text sent is the value of getMessageType on the request.
            socketHandler.sendMessage(request.getMessageType());
        }
    }

    public void flush(Request message){
        SocketHandler socketHandler = getSocketHandler(message);
        if ( socketHandler != null){
            // Like send, this registers the request's parser, but then asks the handler to send
            // its pending messages instead of this request's message.
            socketHandler.sendPendingMessages();
        }
    }

    public void shutdown() {
        Logger.INSTANCE.info("SocketManager", "Shutting down all");
        synchronized (lock) {
            for (String key:socketHandlers.keySet()){
                killSocket(key);
            }
            socketHandlers.clear();
        }
        responseRegistry.reset();
        // Later getInstance calls build a new manager with an empty map and a fresh ResponseMap;
        // callers holding the old reference keep the cleared one.
        instance = null;
    }

    public void removeStateListener(String url, SocketListener listener) {
        SocketHandler socketHandler = null;

        synchronized (lock) {
            // Only the lookup is locked, and the listener is removed after lock is released.
            // Unlike addStateListener, an unknown URL creates nothing.
            socketHandler = socketHandlers.get(url);
        }

        if (socketHandler == null){
            return;
        }

        socketHandler.getStateMachine().removeListener(listener);
    }

    public static class SocketHandlerFactory {
        /**
         * init runs on each new handler before it is returned, so callers never receive one that
         * skipped it.
         */
        public SocketHandler create(ResponseMap responseHandler) {
            SocketHandler socketHandler = new SocketHandler(responseHandler);
            socketHandler.init();
            return socketHandler;
        }
    }
}
