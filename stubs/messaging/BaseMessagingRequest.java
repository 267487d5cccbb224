// Stand-in for the chat SDK's base of Kotlin socket requests (renamed vendor SDK, no registry
// serves it): the method name, the payload and the reply handler under other names.
package messaging;

import app.request.Request;
import app.request.ResponseParser;

public abstract class BaseMessagingRequest<T, REQUEST extends Request> extends BaseRequest<T, REQUEST> {
    protected BaseMessagingRequest(String socketUrl) {
        super(socketUrl);
    }

    protected abstract String getMethodName();

    protected abstract String buildPayload();

    protected abstract ResponseParser<T, REQUEST> createResponseHandler();

    @Override
    protected String getData() {
        return buildPayload();
    }

    @Override
    protected String getName() {
        return getMethodName();
    }

    @Override
    protected ResponseParser<T, REQUEST> createParser() {
        return createResponseHandler();
    }
}
