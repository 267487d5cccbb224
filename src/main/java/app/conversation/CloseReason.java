/*
 * Parses a close reason from its name and falls back to SYSTEM for null, empty or unknown text.
 */
package app.conversation;

import android.text.TextUtils;

import app.errors.codes.ErrorCode;
import evdedex.logging.Logger;

public enum CloseReason {
    CONSUMER,
    AGENT,
    SYSTEM,
    TIMEOUT;

    private static final String TAG = "CloseReason";

    public static CloseReason fromString(String name) {
        CloseReason result = SYSTEM;
        if (TextUtils.isEmpty(name)) {
            return result;
        }

        // Exact valueOf runs first. On failure an error is logged and a case-insensitive scan
        // follows: "agent" logs and then returns AGENT, while "foo" logs and falls through to
        // SYSTEM.
        try {
            result = valueOf(name);
        } catch (Exception e) {
            Logger.INSTANCE.error(TAG, ErrorCode.ERR_00000057, "Failed to parse CloseReason from string: " + name, e);

            CloseReason[] values = values();
            for (CloseReason reason : values) {
                if (reason.name().equalsIgnoreCase(name)) {
                    return reason;
                }
            }
        }

        return result;
    }
}
