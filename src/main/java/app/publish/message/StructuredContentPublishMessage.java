/*
 * A text message that differs from plain text only in its reported type.
 */
package app.publish.message;

public class StructuredContentPublishMessage extends TextPublishMessage {

    public StructuredContentPublishMessage(String message) {
        super(message);
    }

    @Override
    public MessageType getType() {
        return MessageType.STRUCTURED_CONTENT;
    }
}
