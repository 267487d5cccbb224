/*
 * Yields a request's message by reading its message type string.
 */
package app.request;

public class MessageExtractor {
    protected String extractMessage(Request request){
        return request.getMessageType();
    }
}
