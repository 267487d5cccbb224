package app.conversation;

import android.text.TextUtils;

public enum CsatStatus {
    FILLED,
    PARTIALLY_FILLED,
    SKIPPED,
    EMPTY;

    public static CsatStatus fromString(String status) {
        // Null or empty maps to EMPTY; any other unknown name throws from valueOf.
        if (TextUtils.isEmpty(status)) {
            return EMPTY;
        }

        return valueOf(status);
    }
}
