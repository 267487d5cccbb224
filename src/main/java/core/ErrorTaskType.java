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
    INVALID_CERTIFICATE
}
