// Stand-in for the chat SDK's message (renamed vendor SDK, no registry serves it): a row of the
// messages table.
package app.conversation2;

public class MessageModel {
    public enum MessageState {
        PENDING,
        QUEUED,
        SENT,
        RECEIVED,
        READ,
        ERROR,
        VIEWED,
        SUBMITTED,
        EXPIRED
    }

    /** Who wrote the row: a message's author, or a row the list shows between messages. */
    public enum SenderType {
        CONSUMER,
        AGENT,
        SYSTEM,
        DATE_HEADER,
        LOADING,
        UNREAD_INDICATOR,
        /** Staff messages of the SDK's rich kinds, read out by their content (app.messaging.AccessibilityUtils). */
        AGENT_MARKDOWN_HYPERLINK,
        AGENT_STRUCTURED_CONTENT,
        AGENT_FORM,
        AGENT_URL,
        /** A consumer's voice message and document (the SDK's file sharing stands nowhere). */
        CONSUMER_VOICE,
        CONSUMER_DOCUMENT
    }

    public final String eventId;
    public final int serverSequence;
    public final String dialogId;
    public final String text;
    public final String contentType;
    public final SenderType type;
    public final MessageState state;
    public final String originatorId;
    public final long timeStamp;

    public MessageModel(String eventId, int serverSequence, String dialogId, String text, String contentType,
                        SenderType type, MessageState state, String originatorId, long timeStamp) {
        this.eventId = eventId;
        this.serverSequence = serverSequence;
        this.dialogId = dialogId;
        this.text = text;
        this.contentType = contentType;
        this.type = type;
        this.state = state;
        this.originatorId = originatorId;
        this.timeStamp = timeStamp;
    }

    public SenderType getSenderType() {
        return type;
    }

    public long getTimestamp() {
        return timeStamp;
    }

    @Override
    public String toString() {
        return type + "(" + state + "): " + text;
    }
}
