// Stand-in for the chat SDK's conversation change (renamed vendor SDK, no registry serves it):
// what is known of a conversation, to be saved in the conversations table.
package app.conversation2;

import app.conversation.ChatStatus;
import app.conversation.CloseReason;

public class ConversationUpdate {
    public long requestId;
    public String queueId;
    public String brandId;
    public String consumerId;
    public String conversationId;
    public ChatStatus state;
    public long startTimestamp;
    public long endTimestamp = -1;
    public CloseReason closeReason;
}
