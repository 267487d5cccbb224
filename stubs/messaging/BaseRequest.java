// Stand-in for the chat SDK's base of socket requests (renamed vendor SDK, no registry serves
// it): a request is sent on the socket of its URL as the JSON text getData() builds, and its
// reply is matched by the request id.
package messaging;

import app.request.Request;
import app.request.ResponseParser;

public abstract class BaseRequest<T, REQUEST extends Request> extends Request<T, REQUEST> {
    private final String url;

    protected BaseRequest(String url) {
        this.url = url;
    }

    protected abstract String getData();

    protected abstract String getName();

    public long getRequestId() {
        return getCreatedAt();
    }

    /** No reply handling unless a request overrides it. */
    @Override
    protected ResponseParser<T, REQUEST> createParser() {
        return null;
    }

    @Override
    protected String getTag() {
        return getName() + "(" + getRequestId() + ")";
    }

    @Override
    protected String getEndpoint() {
        return url;
    }

    @Override
    protected String getMessageType() {
        return getData();
    }
}
