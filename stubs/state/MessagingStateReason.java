// Stand-in for the chat SDK's messaging connection reasons (renamed vendor SDK, no registry serves
// it).
package state;

public enum MessagingStateReason implements StateReason {
    USER_EXPIRED,
    TOKEN_EXPIRED,
    INVALID_CERTIFICATE
}
