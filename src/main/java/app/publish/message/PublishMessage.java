/*
 * Base for outgoing messages; subtypes give their type and content and share one cleanup of
 * content text.
 */
package app.publish.message;

public abstract class PublishMessage implements Publishable {

    public enum MessageType {
        TEXT, FILE, JSON, FORM_INVITATION, FORM_SUBMISSION, STRUCTURED_CONTENT
    }

    public abstract String getContent();

    public abstract MessageType getType();

    // Drops leading whitespace and zero-width / byte-order-mark characters.
    public String stripInvisibleChars(String theString) {
        // A space, then U+200B, then hi becomes hi, while U+200B, a space, then hi keeps the
        // space, since whitespace is trimmed first.
        return theString.replaceAll("^\\s+","")
                .replaceAll("\u200B", "")
                .replaceAll("\u200C", "")
                .replaceAll("\u200D", "")
                .replaceAll("\uFEFF", "");
    }
}
