/*
 * Plain text message; null becomes empty and input is trimmed once on construction.
 */
package app.publish.message;

public class TextPublishMessage extends PublishMessage {

    private String text;

    public TextPublishMessage(String text) {
        if (text == null) {
            this.text = "";
        } else {
            this.text = text.trim();
        }
    }

    @Override
    public String getContent() {
        return stripInvisibleChars(text);
    }

    @Override
    public MessageType getType() {
        return MessageType.TEXT;
    }

    @Override
    public String toJson() {
        // Returns the trimmed text without the zero-width cleanup that getContent applies.
        return this.text;
    }
}
