/*
 * Models an error body from the API, decoded by Moshi from its JSON keys, and extends Throwable so
 * it can be thrown; its raw maps are wrapped into lookup helpers on request.
 */
package com.lanrono.blinkandroid.models.error;

import com.squareup.moshi.Json;

import java.util.List;
import java.util.Map;

public class ApiError extends Throwable {
    @Json(name = "code") private String code = null;
    @Json(name = "message") private String message = null;
    @Json(name = "validation_errors") private Map<String, List<String>> validationErrors = null;
    @Json(name = "error_details") private Map<String, Object> errorDetails = null;

    /**
     * The text goes only into this class's own field, which getMessage returns in place of
     * Throwable's message.
     */
    public ApiError(String message) {
        this.message = message;
    }

    public ApiError() {
    }

    public String getCode() {
        return code;
    }

    public DataBag getErrorDetails() {
        return new DataBag(errorDetails);
    }

    public String getMessage() {
        return message;
    }

    public ValidationErrors getValidationErrors() {
        // Builds a fresh wrapper over the same map on each call.
        return new ValidationErrors(validationErrors);
    }

    public boolean hasDetails() {
        return errorDetails != null && errorDetails.size() > 0;
    }

    public boolean hasValidationErrors() {
        // Only null is checked, so an empty map still reports true.
        return validationErrors != null;
    }
}
