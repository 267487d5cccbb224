/*
 * Maps either a position or an exact constant name to a chat status, and returns CLOSE when the
 * input names no constant.
 */
package app.conversation;

import android.text.TextUtils;

public enum ChatStatus {
    CLOSE,
    LOCKED,
    OPEN,
    PENDING,
    QUEUED;

    /**
     * Only the upper bound is checked, so the index must not be negative: 4 gives QUEUED, and 5 or
     * more gives CLOSE.
     */
    public static ChatStatus fromIndex(int index) {
        ChatStatus[] values = values();
        ChatStatus result = CLOSE;
        if (values.length > index) {
            result = values[index];
        }

        return result;
    }

    /**
     * Matching is case-sensitive: "OPEN" gives OPEN, but "open", null or empty give CLOSE.
     */
    public static ChatStatus fromString(String name) {
        if (TextUtils.isEmpty(name)) {
            return CLOSE;
        }

        ChatStatus[] values = values();
        ChatStatus result = CLOSE;
        for (ChatStatus status : values) {
            if (status.name().equals(name)) {
                ChatStatus newStatus = status;

                result = newStatus;
            }
        }

        return result;
    }
}
