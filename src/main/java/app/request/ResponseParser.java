/*
 * Turns a JSON message into a typed response for one request. SocketHandler calls getType to check
 * the message type, parse to build the response, and isValid to decide whether the request's
 * registration can be removed. The base class keeps the request set through setRequest and leaves
 * the hooks as no-ops.
 */
package app.request;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ResponseParser<DATA, REQUEST extends Request> {

    private REQUEST request;

    protected abstract boolean isValid(DATA message);

    protected abstract DATA parse(JSONObject message) throws JSONException;

    public abstract String getType();

    /**
     * Called when the incoming type differs from getType. The default returns this same parser, so
     * the message is still parsed by it.
     */
    public ResponseParser withTag(String tag) {
        return this;
    }

    protected ResponseParser createFallback(String tag) {
        return null;
    }

    protected REQUEST getRequest() {
        return request;
    }

    /* package */ <T extends REQUEST> void setRequest(T request) {
        this.request = request;
    }

    /**
     * Called by ResponseMap when the socket closes while this parser is still registered; empty by
     * default.
     */
    protected void onSocketClosed() {
    }
}
