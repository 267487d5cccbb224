package app.conversation;

import android.text.TextUtils;

public enum CsatStatus {
    FILLED,
    PARTIALLY_FILLED,
    SKIPPED,
    EMPTY;

    public static CsatStatus fromString(String status) {
        // Matching ignores case; null, empty or unknown names map to EMPTY.
        if (TextUtils.isEmpty(status)) {
            return EMPTY;
        }

        for (CsatStatus value : values()) {
            if (value.name().equalsIgnoreCase(status)) {
                return value;
            }
        }

        return EMPTY;
    }
}
