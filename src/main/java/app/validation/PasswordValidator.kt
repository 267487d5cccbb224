/*
 * Password checks: a plain length test of at least eight characters, and a regex test that also
 * requires the whole string to be eight or more characters long.
 */
package app.validation

import java.util.regex.Pattern

object PasswordValidator {

    fun hasMinimumLength(password: String?) = password != null && password.length >= 8

    fun matchesComplexityRules(password: String?): Boolean {
        if (password == null) return false
        // The first alternative needs a lowercase letter, a non-word or underscore character, an
        // uppercase letter and a digit, so Abcdef1! matches while abcdefg1 does not.
        val pattern = Pattern.compile("^(?:(?=.*[a-z])(?:(?=.*[\\W_])(?=.*[A-Z])(?=.*[\\d])|(?=.*\\W_)(?=.*[A-Z])(?=.*\\d))|(?=.*\\W_)(?=.*[A-Z])(?=.*\\d)).{8,}$")
        return pattern.matcher(password).matches()
    }
}
