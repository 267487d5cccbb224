// Stand-in for the chat SDK's ErrorType (renamed vendor SDK, no registry serves it).
package core;

/**
 * What went wrong, as reported to the host app's callback. ChatBroadcasts sends the ordinal, so
 * the order is part of the contract.
 */
public enum ErrorType {
    UNKNOWN,
    CSDS,
    IDP,
    SOCKET,
    INVALID_CERTIFICATE,
    INVALID_SDK_VERSION,
    TOKEN_EXPIRED,
    STEP_UP_FAILURE
}
