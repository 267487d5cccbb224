/*
 * Converts cent amounts to dollars and formats prices as US-dollar strings.
 */
package app.util3

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

object PriceFormatter {
    private val decimalFormat = DecimalFormat("#.##")

    @JvmStatic
    fun centsToDollars(price: Int): Double = price.toDouble() / 100

    @JvmStatic
    fun formatDollars(price: Int): String {
        // 1999 cents gives "$19.99"; Locale.US keeps the decimal point regardless of the device
        // locale.
        return String.format(Locale.US, "$%.2f", centsToDollars(price))
    }

    @JvmStatic
    fun formatCurrency(input: Double?): String {
        // Null input gives an empty string rather than a zero amount.
        return if (input != null) {
            NumberFormat.getCurrencyInstance(Locale.US).format(input)
        } else {
            ""
        }
    }
}
