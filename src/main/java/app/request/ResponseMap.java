/*
 * Keeps the parser waiting for each in-flight request, keyed by request id, in a concurrent map.
 * SocketHandler looks a parser up for each incoming message, removes it once a valid response
 * arrives, and clears the whole map when the socket closes. Messages with no registered id fall
 * back to a parser made by the optional ParserFactory.
 */
package app.request;

import evdedex.logging.Logger;

import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

public class ResponseMap {
    private ParserFactory parserFactory = null;
    private ConcurrentHashMap<Long, ResponseParser> responses = new ConcurrentHashMap<>();

    /**
     * Example: reqId 7 registered gives that parser. A message without reqId reaches here as -1
     * and falls back to the factory unless -1 itself was registered. With no factory set, the
     * result is null.
     */
    public ResponseParser findParser(String messageType, long requestId) {
        ResponseParser parser = responses.get(requestId);
        if (parser == null) {
            Logger.INSTANCE.debug("FLOW_RESPONSES_ResponseMap", "Getting general response for message type :" + messageType);
            return findGeneralParser(messageType);
        } else {
            Logger.INSTANCE.debug("FLOW_RESPONSES_ResponseMap", "Found response in map :" + messageType + " requestId = " + requestId);
        }
        return parser;
    }

    public void onRequestHandled(long requestId) {
        if (responses.containsKey(requestId)) {
            // Removes only after containsKey has found the id. An id that is not in the map is
            // logged as a warning and leaves the map unchanged.
            responses.remove(requestId);
            Logger.INSTANCE.debug("ResponseMap", "onRequestHandled: " + requestId + ", removing it from map. map = " + Logger.INSTANCE.maskPii(Arrays.toString(responses.keySet().toArray())));
        } else {
            Logger.INSTANCE.warn("ResponseMap", "onRequestHandled NOT IN MAP! " + requestId + ", map = " + Logger.INSTANCE.maskPii(Arrays.toString(responses.keySet().toArray())));
        }
    }

    public void onSocketClosed() {
        Logger.INSTANCE.debug("ResponseMap", "onSocketClosed: sending event to all waiting requests. map = " + Logger.INSTANCE.maskPii(Arrays.toString(responses.keySet().toArray())));
        // Each waiting parser gets its onSocketClosed hook before the map is emptied, so no
        // request is left registered across a closed socket.
        for (ResponseParser parser : responses.values()) {
            parser.onSocketClosed();
        }
        responses.clear();
    }

    public void setParserFactory(ParserFactory parserFactory) {
        this.parserFactory = parserFactory;
    }

    /**
     * A later registration with the same id replaces the earlier parser. ConcurrentHashMap rejects
     * a null parser with a NullPointerException.
     */
    public void register(long requestId, ResponseParser parser) {
        responses.remove(requestId);
        responses.put(requestId, parser);
    }

    /**
     * onSocketClosed notifies every waiting parser, so a reset also tells pending requests the
     * socket closed.
     */
    public void reset() {
        onSocketClosed();
        responses.clear();
    }

    /**
     * Asks the factory for a parser of this type, or null without a factory.
     */
    private ResponseParser findGeneralParser(String messageType) {
        if (parserFactory == null) {
            return null;
        }
        return parserFactory.createParser(messageType);
    }
}
