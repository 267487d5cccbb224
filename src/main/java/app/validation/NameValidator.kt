/*
 * Name checks require only non-blank text; no characters or lengths are checked beyond that.
 */
package app.validation

object NameValidator {
    fun isValidLastName(lastName: String?): Boolean = !lastName.isNullOrBlank()
    fun isValidFullName(firstName: String?, lastName: String?): Boolean =
        !firstName.isNullOrBlank() && !lastName.isNullOrBlank()
}
