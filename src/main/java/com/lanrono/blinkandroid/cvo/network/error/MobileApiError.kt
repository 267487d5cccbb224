/*
 * Holds an error body whose validation errors carry one message per field, and converts them to
 * the list-per-field form that ValidationErrorsJson takes.
 */
package com.lanrono.blinkandroid.cvo.network.error

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.lanrono.blinkandroid.models.error.ValidationErrors as ValidationErrorsJson

@JsonClass(generateAdapter = true)
class MobileApiError {
    @Json(name = "code")
    var code: String? = null

    @Json(name = "message")
    var message: String? = null


    @Json(name = "validation_errors")
    var validationErrors: Map<String, String>? = null

    // Each single message is wrapped in a one-element list.
    val validationErrorsJson: ValidationErrorsJson
        get() {
            // A null validationErrors gives an empty map rather than null. For example, {"email":
            // "bad"} becomes {"email": ["bad"]}.
            val m = HashMap<String, List<String>>()
            validationErrors?.forEach { (key, value) -> m[key] = listOf(value) }
            return ValidationErrorsJson(m)
        }

    fun hasValidationErrors(): Boolean {
        return validationErrors != null
    }
}
