/*
 * Sealed hierarchy of app errors. Each subtype passes its message and response code up, so callers
 * can read them uniformly or branch exhaustively with `when`.
 */
package com.lanrono.blinkandroid.cvo.core.error

import com.lanrono.blinkandroid.models.error.ValidationErrors

sealed class BlinkError(override val message: String? = null, open val responseCode: Int? = null) : RuntimeException() {
    /**
     * Empty companion lets other code declare extension functions on BlinkError.Companion.
     */
    companion object

    data class MessageError(
        val userMessage: String?,
        val userTitle: String?,
        val statusCode: Int?,
        val type: String?,
        val recoverable: Boolean?
    ) : BlinkError(userMessage, statusCode)

    data class MfaChallengeError(
        val userMessage: String?,
        val statusCode: Int?,
        val availableMethods: Map<String, String>?
    ) : BlinkError(userMessage, statusCode)

    data class MfaVerifyError(
        val userMessage: String?,
        val statusCode: Int?,
        val availableMethods: Map<String, String>?
    ) : BlinkError(userMessage, statusCode)

    data class CommonError(val errorMessage: String?, val respCode: Int?, val blinkCode: String?) :
        BlinkError(errorMessage, respCode)

    data class ValidationError(
        override val message: String?,
        override val responseCode: Int?,
        val validationErrors: ValidationErrors?
    ) : BlinkError(message, responseCode)

    /**
     * Only the status code goes to the base; the overridden message property still returns this
     * error's own message.
     */
    data class OpioidError(
        override val message: String?,
        val phoneNumber: String?,
        val medIds: List<String>?,
        val label: String?,
        val text: String?,
        val statusCode: Int?
    ) : BlinkError(responseCode = statusCode)

    /**
     * No response code is passed, so responseCode stays null.
     */
    data class CartPurchaseError(override val message: String?) : BlinkError(message)

    data class ExpiredPasswordError(override val message: String?, val statusCode: Int?) :
        BlinkError(message, statusCode)

    /**
     * Overrides both base properties directly, as ValidationError does.
     */
    data class TooManyAttemptsError(override val message: String?, override val responseCode: Int?) :
        BlinkError(message, responseCode)
}
