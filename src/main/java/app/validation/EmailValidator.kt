/*
 * Accepts a non-blank address whose trimmed form matches Android's built-in email pattern, so
 * surrounding spaces are tolerated.
 */
package app.validation

import android.util.Patterns

object EmailValidator {
    fun isValid(emailAddress: String?): Boolean =
        !emailAddress.isNullOrBlank() &&
            Patterns.EMAIL_ADDRESS.matcher(emailAddress.trim()).matches()
}
