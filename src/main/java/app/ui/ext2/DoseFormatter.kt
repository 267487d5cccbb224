/*
 * Formats doubles as a two-decimal dollar amount or as a plain decimal without trailing zeros.
 */
package app.ui.ext2

import java.math.BigDecimal

fun Double.formatDecimalPlain(): String {
    // For example, 2.50 gives "2.5" and 100.0 gives "100".
    return BigDecimal(this.toString()).stripTrailingZeros().toPlainString()
}

fun Double.formatCurrency(): String {
    return "$%.2f".format(this)
}

object DoseFormatter {
    fun format(value: Double): String = value.formatCurrency()

    fun formatDose(value: Double): String = value.formatDecimalPlain()
}
