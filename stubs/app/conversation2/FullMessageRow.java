// Stand-in for the chat SDK's message-list row (renamed vendor SDK, no registry serves it): one row
// of the conversation list, a message or a date header between two days' messages.
package app.conversation2;

public class FullMessageRow {
    private final MessageModel messagingChatMessage;

    public FullMessageRow(MessageModel messagingChatMessage) {
        this.messagingChatMessage = messagingChatMessage;
    }

    public MessageModel getMessagingChatMessage() {
        return messagingChatMessage;
    }

    /** A header row for the day starting at timestamp, showing that day as text. */
    public static FullMessageRow createDateHeader(long timestamp, String text) {
        return new FullMessageRow(new MessageModel(null, -1, null, text, null,
                MessageModel.SenderType.DATE_HEADER, MessageModel.MessageState.RECEIVED, null, timestamp));
    }
}
