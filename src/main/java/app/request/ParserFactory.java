/*
 * Supplies a response parser for a message type.
 */
package app.request;

public abstract class ParserFactory {
    /**
     * ResponseMap calls this when no parser is registered for a response's request id.
     */
    protected abstract ResponseParser createParser(String type);
}
