/*
 * Base for an outgoing request. It carries listeners that SocketHandler notifies when a response
 * is parsed, plus a createdAt value taken from UniqueIdGenerator. SocketHandler passes that value
 * to ResponseMap.onRequestHandled, so it also serves as the key that clears the request's
 * registered parser.
 */
package app.request;

import app.util2.UniqueIdGenerator;

import java.util.ArrayList;

public abstract class Request<T, REQUEST extends Request> {
    private ArrayList<RequestListener<T>> listeners = new ArrayList<>();
    private long createdAt;

    public Request() {
        // The initial value comes from the id generator, not from a clock, so it differs from
        // request to request.
        this.createdAt = now();
    }

    protected abstract ResponseParser<T, REQUEST> createParser();

    protected abstract String getTag();

    protected abstract String getEndpoint();

    protected abstract String getMessageType();

    /**
     * Called by SocketHandler when a parser yields no response object. Listeners are called in the
     * order they were added, and a listener added twice is called twice.
     */
    void notifyStart() {
        for (RequestListener<T> requestListener : listeners) {
            requestListener.onStart();
        }
    }

    void notifySuccess(T message) {
        for (RequestListener<T> requestListener : listeners) {
            requestListener.onSuccess(message);
        }
    }

    public void addListener(RequestListener<T> listener) {
        listeners.add(listener);
    }

    public long getCreatedAt() {
        return createdAt;
    }

    /**
     * Returns this so the call can be chained. Changing the value after a parser has been
     * registered under the old one leaves onRequestHandled looking up a different key.
     */
    public Request setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    public static long now() {
        return UniqueIdGenerator.nextUniqueId();
    }
}
