/*
 * Null, blank or shorter than five characters fails; longer input such as 12345-6789 passes
 * unchecked.
 */
package app.validation

object ZipCodeValidator {
    fun isValidZipCode(zipCode: String?): Boolean {
        return zipCode?.let { !(it.isBlank() || it.length < 5) } ?: false
    }
}
