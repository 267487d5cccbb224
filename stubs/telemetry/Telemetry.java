// Stand-in for the chat SDK's telemetry (renamed vendor SDK, no registry serves it): an analytics
// service that can't be had, so nothing is recorded.
package telemetry;

import app.conversation.Priority;

public class Telemetry {
    public static class ConversationTelemetry {
        public static final ConversationTelemetry instance = new ConversationTelemetry();

        public void trackConversationStart(String accountId, String sessionId, Priority mode, String queueId,
                                           String campaignParams) {
        }

        public void trackConversationCreated(String accountId, String sessionId, boolean isSent, String conversationId,
                                             String campaignParams, String responseMessage) {
        }
    }
}
