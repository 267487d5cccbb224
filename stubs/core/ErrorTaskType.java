// Stand-in for the chat SDK's ErrorTaskType (renamed vendor SDK, no registry serves it).
package core;

/**
 * The connection task that failed. ChatBroadcasts sends the ordinal, so the order is part of the
 * contract.
 */
public enum ErrorTaskType {
    CSDS,
    IDP,
    VERSION,
    ACCDN_CONNECTORS,
    CLOSING_SOCKET,
    OPEN_SOCKET,
    INVALID_CERTIFICATE,
    UPDATE_CONVERSATION_FIELD
}
