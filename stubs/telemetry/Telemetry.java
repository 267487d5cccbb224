// Stand-in for the chat SDK's telemetry (renamed vendor SDK, no registry serves it): an analytics
// service that can't be had, so nothing is recorded.
package telemetry;

import app.conversation.Priority;
import tracking.ApiVersion;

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

    /** The SDK's log upload (logging.LogFacade forwards to it). */
    public static class Hub {
        public static void setUserFlags(String userId, boolean isAnonymized, String userAgent, boolean isNonLegallyCompliant) {
        }

        public static void logEvent(ApiVersion apiVersion, String brandDetails, boolean isGateway, boolean clearUser, String optionalData) {
        }

        public static void logDebug(String tag, String data) {
        }

        public static void logWithTime(ApiVersion apiVersion, long elapsed, String optionalData) {
        }

        public static void logExtended(ApiVersion apiVersion, String result, long elapsed, boolean isGateway, boolean clearUser,
                                       Object exception, String optionalData) {
        }

        public static void logWithPayload(ApiVersion apiVersion, String tag, String brandDetails, String optionalData) {
        }

        public static void logWithFlags(ApiVersion apiVersion, String message, boolean isAnonymized, boolean isGateway, boolean clearUser,
                                        boolean isNonLegallyCompliant, String optionalData) {
        }
    }
}
