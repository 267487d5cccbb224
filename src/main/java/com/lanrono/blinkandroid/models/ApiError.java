/*
 * Maps an error body with a free-text "message" and a "validation_errors" map from field name to
 * message list, using the @Json names for Moshi. getValidationErrors wraps that map in a
 * ValidationErrors view offering a first-message or an all-messages lookup per field, and the view
 * turns a null map into an empty one.
 */
package com.lanrono.blinkandroid.models;

import android.text.TextUtils;

import com.squareup.moshi.Json;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiError {
    @Json(name = "message")
    private String message = null;
    @Json(name = "validation_errors")
    private Map<String, List<String>> validationErrors = null;

    public ApiError() {
    }

    public ApiError(String message) {
        this.message = message;
    }

    public ApiError(String message, Map<String, List<String>> validationErrors) {
        this.message = message;
        this.validationErrors = validationErrors;
    }

    public String getMessage() {
        return message;
    }

    /**
     * True whenever the map was present in the body, even if it has no entries.
     */
    public boolean hasValidationErrors() {
        return validationErrors != null;
    }

    /**
     * Builds a new view on each call around the same map, so repeated calls see the same data.
     */
    public ValidationErrors getValidationErrors() {
        return new ValidationErrors(validationErrors);
    }

    public static class ValidationErrors {

        public ValidationErrors(Map<String, List<String>> errors) {
            if (errors != null) {
                internalData = errors;
            } else {
                internalData = new HashMap<String, List<String>>();
            }
        }

        private Map<String, List<String>> internalData;

        /**
         * Returns null both for an absent field and for a field whose list is empty; otherwise it
         * returns the message at index 0.
         */
        public String getFirst(String field) {
            if (internalData.containsKey(field)) {
                List<String> errors = internalData.get(field);
                if (errors.size() > 0) {
                    return errors.get(0);
                }
            }
            return null;
        }

        /**
         * Joins every message with "\n", so ["too short", "no digit"] gives "too short\nno digit".
         * An empty list gives "", and an absent field gives null.
         */
        public String getMerged(String field) {
            if (internalData.containsKey(field)) {
                List<String> errors = internalData.get(field);

                String msg = TextUtils.join("\n", errors);
                return msg;
            }
            return null;
        }
    }
}
