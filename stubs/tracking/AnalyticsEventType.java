// Stand-in for the chat SDK's API-call event types (renamed vendor SDK, no registry serves it).
package tracking;

public enum AnalyticsEventType {
    INITIALIZE,
    GET_SDK_VERSION,
    SET_CALLBACK,
    REMOVE_CALLBACK,
    SET_USER_PROFILE,
    SHOW_CONVERSATION_LP_CONTROL,
    SHOW_CONVERSATION_HOST_CONTROL,
    RECONNECT,
    LOGOUT
}
