/*
 * Error body returned by the API, with several optional fields; getErrorMessage reduces them to
 * one text.
 */
package com.lanrono.blinkandroid.json.responses;

import java.io.Serializable;
import java.util.List;

public class BlinkApiError implements Serializable {
    public String code;
    public String error;
    public String message;
    public String type;
    public List<String> errors;
    public ValidationErrors validation_errors;

    /**
     * Prefers error over message, so {"error":"a","message":"b"} gives "a". Returns null when both
     * are absent, so callers need their own fallback text.
     */
    public String getErrorMessage() {
        if(error != null) {
            return error;
        } else if(message != null) {
            return message;
        } else {
            return null;
        }
    }
}
