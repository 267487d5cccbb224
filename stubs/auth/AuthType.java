// Stand-in for the chat SDK's authentication type (renamed vendor SDK, no registry serves it).
package auth;

public enum AuthType {
    AUTH,
    UN_AUTH,
    SIGN_UP
}
