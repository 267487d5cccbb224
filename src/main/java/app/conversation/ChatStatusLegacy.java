/*
 * Mirrors the same five status names and converts to them from ChatStatus or from text, with CLOSE
 * as the fallback.
 */
package app.conversation;

public enum ChatStatusLegacy {
    CLOSE,
    LOCKED,
    OPEN,
    PENDING,
    QUEUED;

    /**
     * The conversion goes through the constant name, so it depends on both enums declaring
     * matching names; a name not declared here becomes CLOSE.
     */
    public static ChatStatusLegacy fromChatStatus(ChatStatus status) {
        if (status == null) {
            return CLOSE;
        }

        return fromString(status.name());
    }

    /**
     * Matching ignores case here, so "open" gives OPEN; an empty string matches nothing and gives
     * CLOSE.
     */
    public static ChatStatusLegacy fromString(String name) {
        if (name == null) {
            return CLOSE;
        }

        ChatStatusLegacy[] values = values();
        ChatStatusLegacy result = CLOSE;
        for (ChatStatusLegacy status : values) {
            if (status.name().equalsIgnoreCase(name)) {
                ChatStatusLegacy newStatus = status;

                result = newStatus;
            }
        }

        return result;
    }
}
