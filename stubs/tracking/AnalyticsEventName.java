// Stand-in for the chat SDK's conversation event names (renamed vendor SDK, no registry serves it).
package tracking;

public enum AnalyticsEventName {
    START_NEW_CONVERSATION,
    SHOW_PROACTIVE_MESSAGE_IN_CONVERSATION,
    REQUEST_CONVERSATION,
    LOAD_SC_IMAGE_FAILED,
    CLICK_STRUCTURED_CONTENT
}
