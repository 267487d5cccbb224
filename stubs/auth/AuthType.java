// Stand-in for the chat SDK's authentication type (renamed vendor SDK, no registry serves it).
package auth;

public enum AuthType {
    AUTH,
    UN_AUTH,
    SIGN_UP;

    /** The number the SDK stores the type under. */
    public int value() {
        return ordinal();
    }

    public static AuthType fromValue(int value) {
        return values()[value];
    }
}
