// Stand-in for the chat SDK's conversation view parameters (renamed vendor SDK, no registry serves
// it): whose conversation a screen shows.
package chat;

public class ConversationInfo {
    private final String targetId;

    public ConversationInfo(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetId() {
        return targetId;
    }
}
