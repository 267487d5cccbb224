/*
 * Formats an Address2 as text, joining the street line, an optional second line and a
 * city/state/zip line with either newlines or commas.
 */
package app.util3

import app.address.Address2

object AddressFormatter {

    /**
     * Joins whichever of city, state and zip are non-null with single spaces in that order, so
     * city and zip alone give "Austin 78701"; all null returns null and the line is dropped. Empty
     * strings count as present here.
     */
    private fun joinCityStateZip(cityName: String?, state: String?, zip: String?): String? {
        return when {
            cityName != null && state != null && zip != null -> "$cityName $state $zip"
            cityName != null && state != null -> "$cityName $state"
            cityName != null && zip != null -> "$cityName $zip"
            state != null && zip != null -> "$state $zip"
            cityName != null && state != null -> "$cityName $state"
            cityName != null -> cityName
            state != null -> state
            else -> zip
        }
    }

    /**
     * Only the exact empty string becomes null; text made of spaces is kept.
     */
    private fun nullIfEmpty(address2: String?) = address2.takeIf { it != "" }

    // Missing parts are skipped rather than printed as "null"
    private fun format(address: Address2, separator: CharSequence): String =
        listOfNotNull(address.address1, nullIfEmpty(address.address2), joinCityStateZip(address.city, address.state, address.zipCode))
            .joinToString(separator)

    fun formatMultiLine(address: Address2): String = format(address, "\n")

    fun formatSingleLine(address: Address2): String = format(address, ", ")
}
