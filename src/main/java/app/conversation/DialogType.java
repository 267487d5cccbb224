/*
 * Parses a dialog type from its name and falls back to MAIN for null, empty or unknown text.
 */
package app.conversation;

import android.text.TextUtils;

import app.errors.codes.ErrorCode;
import evdedex.logging.Logger;

public enum DialogType {
    MAIN,
    POST_SURVEY,
    AGENT,
    OTHER;

    private static final String TAG = "DialogType";

    public static DialogType fromString(String name) {
        DialogType result = MAIN;
        if (TextUtils.isEmpty(name)) {
            return result;
        }

        // Exact valueOf runs first. On failure an error is logged, then a case-insensitive scan
        // runs: "post_survey" logs and returns POST_SURVEY, while an unknown name logs and gives
        // MAIN.
        try {
            result = valueOf(name);
        } catch (Exception e) {
            Logger.INSTANCE.error(TAG, ErrorCode.ERR_00000060, "Failed to parse DialogType from string: " + name, e);

            DialogType[] values = values();
            for (DialogType type : values) {
                if (type.name().equalsIgnoreCase(name)) {
                    return type;
                }
            }
        }

        return result;
    }
}
