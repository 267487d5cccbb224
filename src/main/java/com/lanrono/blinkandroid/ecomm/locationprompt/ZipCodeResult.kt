/*
 * Outcome of a zip-code step: both success variants hold a non-null zip string, while the error
 * message may be null.
 */
package com.lanrono.blinkandroid.ecomm.locationprompt

sealed class ZipCodeResult {
    data class ZipCodeResultSuccess(val zipCode: String) : ZipCodeResult() {
    }

    data class ZipCodeError(val error: String? = null) : ZipCodeResult()

    data class ZipCodeSuccess(val zipCode: String) : ZipCodeResult()
}
