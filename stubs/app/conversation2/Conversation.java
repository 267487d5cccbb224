// Stand-in for the chat SDK's conversation (renamed vendor SDK, no registry serves it): a row of
// the conversations table.
package app.conversation2;

import app.conversation.ChatStatus;
import app.conversation.CloseReason;

public class Conversation {
    private final String id;
    private final String brandId;
    private final String targetId;
    private final ChatStatus state;
    private final long startTimestamp;
    private final CloseReason closeReason;

    public Conversation(String id, String brandId, String targetId, ChatStatus state, long startTimestamp,
                        CloseReason closeReason) {
        this.id = id;
        this.brandId = brandId;
        this.targetId = targetId;
        this.state = state;
        this.startTimestamp = startTimestamp;
        this.closeReason = closeReason;
    }

    public String getId() {
        return id;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getTargetId() {
        return targetId;
    }

    public ChatStatus getState() {
        return state;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public CloseReason getCloseReason() {
        return closeReason;
    }
}
