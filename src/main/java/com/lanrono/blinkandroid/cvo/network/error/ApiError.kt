/*
 * Holds an API error body in which every field is nullable, and derives helpers from it: the
 * wrapped validation errors, the "verification_methods" entry of errorDetails, and a compatibility
 * check on errorType.
 */
package com.lanrono.blinkandroid.cvo.network.error

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.lanrono.blinkandroid.models.error.ValidationErrors as ValidationErrorsJson

@JsonClass(generateAdapter = true)
data class ApiError(
    @Json(name = "error_type") val errorType: String?,
    @Json(name = "platform_message") val platformMessage: PlatformText?,
    @Json(name = "platform_title") val platformTitle: PlatformText?,
    val status: Int?,
    val code: String?,
    val message: String?,
    @Json(name = "validation_errors") val validationErrors: Map<String, List<String>>?,
    @Json(name = "error_details") val errorDetails: Map<String, Any>?
) {
    val validationErrorsJson: ValidationErrorsJson
        get() = ValidationErrorsJson(validationErrors)

    val verificationMethods: Any?
        get() = errorDetails?.get("verification_methods")

    /**
     * True even for an empty map; only a null field gives false.
     */
    fun hasValidationErrors(): Boolean {
        return validationErrors != null
    }

    /**
     * A null errorType counts as compatible, because the nullable equals returns false for null.
     */
    fun isCompatible(): Boolean {
        return !errorType.equals("incompatible_app") &&
                !errorType.equals("digital_incompatible_cart")
    }

    companion object
}
