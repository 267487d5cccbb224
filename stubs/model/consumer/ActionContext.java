// Stand-in for the chat SDK's message action context (renamed vendor SDK, no registry serves it):
// which conversation and message a row's actions act on.
package model.consumer;

public class ActionContext {
    private final String conversationId;
    private final String eventId;

    public ActionContext(String conversationId, String eventId) {
        this.conversationId = conversationId;
        this.eventId = eventId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getEventId() {
        return eventId;
    }
}
